package nl.garnolin.mcdpg.amalia.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A chapter of a [Clip], starting at [position].
 */
@Serializable
data class Chapter(
    @SerializedName("Id")
    @SerialName("Id")
    val id: String = "",
    @SerializedName("Name")
    @SerialName("Name")
    val name: String = "",
    @SerializedName("Position")
    @SerialName("Position")
    val position: String = "",
) : java.io.Serializable
