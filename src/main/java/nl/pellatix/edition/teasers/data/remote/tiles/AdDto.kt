package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Advertisement metadata for ad tiles in edition API responses.
 */
@Keep
@Serializable
data class AdDto(
    @SerialName("_id")
    val id: String?,
    val pageType: String?,
    val slotName: String,
)
