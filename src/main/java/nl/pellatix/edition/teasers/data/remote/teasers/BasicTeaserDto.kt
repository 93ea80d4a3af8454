package nl.pellatix.edition.teasers.data.remote.teasers

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

/**
 * Deserialized as the "basicTeaser" subtype, chosen by the JSON "type" field. Fields with defaults
 * may be absent from the payload. The nullable fields without defaults have to appear in the JSON,
 * even if only as null. "gameIdentifier" and "trackingData" are mapped to the renamed gameId and
 * teaserTracking properties.
 */
@Keep
@JsonClassDiscriminator("type")
@Serializable
@SerialName("basicTeaser")
public data class BasicTeaserDto(
    override val shortId: String?,
    override val externalUrl: String?,
    override val linksToVideo: Boolean = false,
    @SerialName("gameIdentifier") override val gameId: GameIdentifierDto? = null,
    override val excludeFromReadState: Boolean = false,
    public val backgroundColor: String?,
    public val heavyRuler: Boolean = false,
    public val textPosition: TeaserTextPositionDto?,
    public val textAlignment: String?,
    public val imagePosition: String?,
    public val paidContent: Boolean = false,
    public val publishedAt: String?,
    public val content: List<TeaserElementDto>?,
    @SerialName("trackingData") override val teaserTracking: TeaserTrackingDto? = null,
) : TeaserDto()
