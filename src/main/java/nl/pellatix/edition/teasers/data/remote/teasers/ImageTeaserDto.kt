package nl.pellatix.edition.teasers.data.remote.teasers

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.ImageTeaserTextResponse
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

/**
 * Decoded polymorphically as a TeaserDto: the "type" field must equal "imageTeaser" to select this
 * class. The nullable fields without defaults must still appear in the JSON; only the defaulted
 * ones may be omitted.
 */
@Keep
@Serializable
@SerialName("imageTeaser")
@JsonClassDiscriminator("type")
data class ImageTeaserDto(
  override val shortId: String?,
  override val externalUrl: String?,
  override val linksToVideo: Boolean = false,
  @SerialName("gameIdentifier") override val gameId: GameIdentifierDto? = null,
  override val excludeFromReadState: Boolean = false,
  val imageUrls: Map<String, String>?,
  val text: ImageTeaserTextResponse?,
  val paidContent: Boolean = false,
  val publishedAt: String?,
  @SerialName(value = "trackingData")
  override val teaserTracking: TeaserTrackingDto? = null,
) : TeaserDto()
