package nl.pellatix.edition.teasers.data.remote.teasers

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserIntroElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserLabelElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTitleElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

/**
 * Quotes displays a quote. The position of the text can be changed, and a background can be chosen.
 */
@Keep
@Serializable
@SerialName("quoteTeaser")
data class QuoteTeaserDto(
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
  val paidContent: Boolean = false,
  val publishedAt: String?,
  val labels: TeaserLabelElementDto?,
  val title: TeaserTitleElementDto?,
  val intro: TeaserIntroElementDto?,
  @SerialName("trackingData")
  override val teaserTracking: TeaserTrackingDto? = null
) : TeaserDto()
