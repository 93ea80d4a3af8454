package nl.pellatix.edition.ui.components.toggle

import androidx.compose.ui.graphics.Color

import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Two-option toggle whose colors all default to the file-private values below unless overridden.
 */
data class ToggleViewData(
    val options: Pair<StyleableViewDataString, StyleableViewDataString>,
    val selectedOption: ToggleSelection = ToggleSelection.First,
    val colors: Colors = Colors(),
) {
    data class Colors(
        val selectedTextColor: ViewDataColor = defaultSelectedTextColor,
        val notSelectedTextColor: ViewDataColor = defaultNotSelectedTextColor,
        val backgroundColor: ViewDataColor = defaultBackgroundColor,
        val backgroundStrokeColor: ViewDataColor = defaultBackgroundStrokeColor,
        val activeColor: ViewDataColor = defaultActiveColor,
    )
}

/**
 * Private to this file, so these defaults can differ from PiluleToggleViewData's same-named
 * values.
 */
private val defaultBackgroundColor =
    RawColor(Color(0xFFF2F2F2), AppDarkColors.neutral_100)
/**
 * Stroke uses the same neutral_700 shade in both themes, matching the unselected text.
 */
private val defaultBackgroundStrokeColor =
    RawColor(AppLightColors.neutral_700, AppDarkColors.neutral_700)
private val defaultActiveColor =
    RawColor(Color.White, AppDarkColors.neutral_500)
private val defaultSelectedTextColor =
    RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000)
private val defaultNotSelectedTextColor =
    RawColor(AppLightColors.neutral_700, AppDarkColors.neutral_700)
