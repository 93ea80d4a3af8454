package nl.pellatix.edition.ui.components.toggle

import androidx.compose.ui.graphics.Color

import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Options are a fixed pair, so the toggle always has exactly two choices; selection defaults to
 * the first.
 */
data class PiluleToggleViewData(
    val options: Pair<StyleableViewDataString, StyleableViewDataString>,
    val selectedOption: ToggleSelection = ToggleSelection.First,
    val colors: Colors = Colors(),
) {
    /**
     * Has no stroke color, unlike ToggleViewData.Colors, so this variant draws no outline.
     */
    data class Colors(
        val selectedTextColor: ViewDataColor = defaultSelectedTextColor,
        val notSelectedTextColor: ViewDataColor = defaultNotSelectedTextColor,
        val backgroundColor: ViewDataColor = defaultBackgroundColor,
        val activeColor: ViewDataColor = defaultActiveColor,
    )
}

/**
 * Each default is a light and a dark variant; these private values are separate from the
 * same-named ones in ToggleViewData.
 */
private val defaultBackgroundColor =
    RawColor(Color(0xFFF2F2F2), AppDarkColors.neutral_500)
private val defaultActiveColor =
    RawColor(Color.White, AppDarkColors.neutral_1000)
private val defaultSelectedTextColor =
    RawColor(AppLightColors.neutral_1000, Color.Black)
private val defaultNotSelectedTextColor =
    RawColor(AppLightColors.neutral_900, AppDarkColors.neutral_1000)
