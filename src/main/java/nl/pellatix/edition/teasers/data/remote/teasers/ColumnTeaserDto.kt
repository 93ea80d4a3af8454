package nl.pellatix.edition.teasers.data.remote.teasers

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

/**
 * Decoded polymorphically as a TeaserDto when the JSON "type" field equals "columnTeaser".
 * Nullable fields without defaults must still appear in the JSON, even as null, unless the decoder
 * allows missing values. Boolean flags default to false when absent. "gameIdentifier" and
 * "trackingData" are the wire names.
 */
@Keep
@SerialName("columnTeaser")
@Serializable
@JsonClassDiscriminator("type")
data class ColumnTeaserDto(
    override val shortId: String?,
    override val externalUrl: String?,
    override val linksToVideo: Boolean = false,
    @SerialName("gameIdentifier")
    override val gameId: GameIdentifierDto? = null,
    override val excludeFromReadState: Boolean = false,
    val backgroundColor: String?,
    val heavyRuler: Boolean = false,
    val textPosition: TeaserTextPositionDto?,
    val textAlignment: String?,
    val imagePosition: String?,
    val paidContent: Boolean = false,
    val publishedAt: String?,
    val content: List<TeaserElementDto>?,
    @SerialName("trackingData")
    override val teaserTracking: TeaserTrackingDto? = null,
) : TeaserDto()
