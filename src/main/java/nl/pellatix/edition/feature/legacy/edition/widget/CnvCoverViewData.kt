package nl.pellatix.edition.feature.legacy.edition.widget

import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Internal so other widgets in this module can reuse the same cover elevation.
 */
internal val defaultCnvCoverElevation = Size.x100

data class CnvCoverViewData(
    val imageUrl: ViewDataString,
    val cnvCoverViewStyle: CnvCoverViewStyle
) {
    /**
     * Each RawColor pairs a light-theme value with a dark-theme value. Spot and ambient shadow
     * colours are the same, so the shadow keeps one tint in each theme.
     */
    data class CnvCoverViewStyle(
        val elevation: Dp = defaultCnvCoverElevation,
        val spotColor: ViewDataColor = RawColor(AppLightColors.neutral_900, AppDarkColors.neutral_200),
        val ambientColor: ViewDataColor = RawColor(AppLightColors.neutral_900, AppDarkColors.neutral_200),
        val backgroundColor: ViewDataColor = RawColor(AppLightColors.neutral_200, AppDarkColors.neutral_200),
        val padding: ResponsiveSpacing = ResponsiveSpacing(Size.x200, Size.x400)
    ) {
        companion object {
            /**
             * Shared instance built only from the defaults above. Because this is a data class,
             * callers can derive variants with copy().
             */
            val default = CnvCoverViewStyle()

            @Suppress("unused")
            private val error = CnvCoverViewStyle(
                backgroundColor = RawColor(AppLightColors.neutral_100, AppDarkColors.neutral_100),
            )
        }
    }
}
