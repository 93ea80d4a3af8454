package nl.pellatix.edition.teasers.data.remote.teasers

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

/**
 * Decoded as a TeaserDto subtype when the JSON "type" field equals "balconyTeaser". Fields without
 * defaults must be present in the payload, even if null; "gameIdentifier" and "trackingData" map
 * to gameId and teaserTracking.
 */
@Keep
@Serializable
@SerialName("balconyTeaser")
@JsonClassDiscriminator("type")
data class BalconyTeaserDto(
    override val shortId: String?,
    override val externalUrl: String?,
    override val linksToVideo: Boolean = false,
    @SerialName("gameIdentifier")
    override val gameId: GameIdentifierDto? = null,
    override val excludeFromReadState: Boolean = false,
    val title: String?,
    val label: String?,
    val subLabel: String?,
    val image: TeaserImageDto?,
    @SerialName("trackingData")
    override val teaserTracking: TeaserTrackingDto? = null,
) : TeaserDto()
