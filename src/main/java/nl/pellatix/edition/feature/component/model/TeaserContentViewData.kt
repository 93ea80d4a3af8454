package nl.pellatix.edition.feature.component.model

import nl.pellatix.edition.feature.component.model.teasers.TeaserBorder
import nl.pellatix.edition.teasers.domain.model.teasers.ImageSize
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.extra.PositionAlignment
import nl.pellatix.edition.ui.components.label.othermedia.FromOtherMediaViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * The kinds of content a teaser can show. Because the interface is sealed, a when over it must
 * cover every element type listed here.
 */
sealed interface TeaserContentViewData {

  data class ImageElement(
    val image: TeaserImage?,
    private val imageUrls: Map<ImageSize, String>?,
    private val width: Double,
    private val alignment: PositionAlignment?,
  ) : TeaserContentViewData

  sealed class LabelElement : TeaserContentViewData {
    /**
     * Stands in for a teaser with no label, so callers match on it instead of checking for null.
     */
    data object None : LabelElement()

    data class Show(
      val labelTitle: StyleableViewDataString,
      private val typographySet: TeaserTypographySet?,
      val subLabelTitle: StyleableViewDataString,
      val subLabelOnNewLine: Boolean,
      private val width: Double,
      val fromOtherMediaViewData: FromOtherMediaViewData,
      val premiumLabelViewData: PremiumLabelViewData,
      val labelBorder: TeaserBorder,
    ) : LabelElement()
  }

  data class IntroElement(
    val text: String,
    val textColor: ViewDataColor?,
    private val width: Double,
  ) : TeaserContentViewData

  data class TitleElement(
    val titleText: String,
    val textColor: ViewDataColor?,
    val typographySet: TeaserTypographySet? = null,
    private val width: Double = 1.0,
  ) : TeaserContentViewData {
    /**
     * True only when typographySet is exactly FromOtherMedia. A null typographySet, which is the
     * default, gives false.
     */
    val fromOtherMedia: Boolean
      get() = typographySet == TeaserTypographySet.FromOtherMedia
  }
}
