package nl.pellatix.edition.teasers.data.remote.teasers

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserIntroElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserLabelElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTitleElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

/**
 * Decoded when the JSON "type" field equals "podcastTeaser", so renaming the SerialName breaks
 * matching. The JSON keys "gameIdentifier" and "trackingData" fill gameId and teaserTracking.
 * Fields with defaults may be absent, while nullable fields without defaults must still appear,
 * even as null, unless the Json instance relaxes that.
 */
@Keep
@Serializable
@JsonClassDiscriminator("type")
@SerialName("podcastTeaser")
data class PodcastTeaserDto(
    override val shortId: String?,
    override val externalUrl: String?,
    override val linksToVideo: Boolean = false,

    @SerialName("gameIdentifier")
    override val gameId: GameIdentifierDto? = null,

    override val excludeFromReadState: Boolean = false,
    val podcastId: String?,
    val podcastLength: String?,
    val backgroundColor: String?,
    val imageUrls: Map<String, String>?,

    val labels: TeaserLabelElementDto?,
    val title: TeaserTitleElementDto?,
    val intro: TeaserIntroElementDto?,

    val paidContent: Boolean = false,
    val publishedAt: String?,

    @SerialName("trackingData")
    override val teaserTracking: TeaserTrackingDto? = null,
) : TeaserDto()
