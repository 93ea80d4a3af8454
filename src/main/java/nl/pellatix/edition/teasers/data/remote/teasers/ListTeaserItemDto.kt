package nl.pellatix.edition.teasers.data.remote.teasers

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

/**
 * kotlinx.serialization DTO; keys missing from JSON fall back to defaults only where one exists,
 * so absent externalUrl, image, label, publishedAt, shortId, subLabel or title fails decoding.
 */
@Serializable
@Keep
data class ListTeaserItemDto(
    val excludeFromReadState: Boolean = false,
    val externalUrl: String?,
    @SerialName("gameIdentifier") val gameId: GameIdentifierDto? = null,
    val image: ListTeaserImageDto?,
    val label: String?,
    val paidContent: Boolean = false,
    val publishedAt: String?,
    val shortId: String?,
    val subLabel: String?,
    val title: String?,
    @SerialName("trackingData") val teaserTracking: TeaserTrackingDto? = null,
)
