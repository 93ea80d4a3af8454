package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TeaserTrackingDto(
    val fromOtherMediaBrandId: String?
)
