package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Base class for conditional config.
 *
 * The concrete kind is selected by the "kind" discriminator. Only the array change keeps its item and
 * index when parcelled; paths and JSON values are not written to a parcel.
 *
 * Usage:
 * ```
 * if (conditionalConfig is ConditionalConfig.Edit) {
 *   // read conditionalConfig.rhs
 * }
 * ```
 */
@Generated
@Serializable
@JsonClassDiscriminator("kind")
@Parcelize
sealed class ConditionalConfig : Parcelable {
    abstract val path: List<JsonPrimitive>

    /**
     * A change to an entry of an array or list
     */
    @SerialName("A")
    @Serializable
    internal data class ArrayChange(
        @IgnoredOnParcel
        override val path : List<JsonPrimitive> = listOf(),
        val item : ConditionalConfig?,
        val index : Float?,
    ) : ConditionalConfig()

    /**
     * The value of a property was changed
     */
    @SerialName("E")
    @Serializable
    internal data class Edit(
        @IgnoredOnParcel
        override val path : List<JsonPrimitive> = listOf(),
        @IgnoredOnParcel
        val lhs : JsonElement? = null,
        @IgnoredOnParcel
        val rhs : JsonElement? = null,
    ) : ConditionalConfig()

    /**
     * A new property was added to an object
     */
    @SerialName("N")
    @Serializable
    internal data class New(
        @IgnoredOnParcel
        override val path : List<JsonPrimitive> = listOf(),
        @IgnoredOnParcel
        val rhs : JsonElement? = null,
    ) : ConditionalConfig()

    /**
     * A property was deleted from an object
     */
    @SerialName("D")
    @Serializable
    internal data class Deletion(
        @IgnoredOnParcel
        override val path : List<JsonPrimitive> = listOf(),
        @IgnoredOnParcel
        val lhs : JsonElement? = null,
    ) : ConditionalConfig(), Parcelable
}
