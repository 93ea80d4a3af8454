package nl.pellatix.edition.feature.edition.shared.model

import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Every field has a default, so callers override only what differs from the standard cover look.
 */
data class PaperCoverStyleViewData(
  val elevation: Dp = defaultClassicPaperCoverElevation,
  val spotColor: ViewDataColor = defaultSpotColor,
  val ambientColor: ViewDataColor = defaultAmbientColor,
  val backgroundColor: ViewDataColor = defaultBackgroundColor,
  private val coverContainerBackground: ViewDataColor = defaultCoverContainerBackgroundColor,
  val horizontalPadding: ResponsiveSpacing = defaultHorizontalPadding,
  val verticalPadding: ResponsiveSpacing = defaultVerticalPadding,
) {
  companion object {
    /**
     * Shared instance built from all defaults; being a data class, copy() can derive variants from
     * it.
     */
    val default: PaperCoverStyleViewData = PaperCoverStyleViewData()
  }
}

private val defaultClassicPaperCoverElevation: Dp = Size.x0125
private val defaultSpotColor: ViewDataColor = RawColor(AppLightColors.neutral_900, AppDarkColors.neutral_200)
private val defaultAmbientColor: ViewDataColor = RawColor(AppLightColors.neutral_900, AppDarkColors.neutral_200)
/**
 * Dark neutral_200 is used for both modes here, unlike the spot and ambient shadow colors.
 */
private val defaultBackgroundColor: ViewDataColor = RawColor(AppLightColors.neutral_200, AppDarkColors.neutral_200)
/**
 * Uses the light neutral_100 for both themes, so this background does not change in dark mode.
 */
private val defaultCoverContainerBackgroundColor: ViewDataColor = RawColor(AppLightColors.neutral_100, AppLightColors.neutral_100)
/**
 * The two arguments give the compact and expanded spacing; horizontal and vertical use the same
 * values.
 */
private val defaultHorizontalPadding: ResponsiveSpacing = ResponsiveSpacing(Size.x200, Size.x400)
private val defaultVerticalPadding: ResponsiveSpacing = ResponsiveSpacing(Size.x200, Size.x400)
