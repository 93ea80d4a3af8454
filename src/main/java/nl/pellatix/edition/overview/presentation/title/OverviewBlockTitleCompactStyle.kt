package nl.pellatix.edition.overview.presentation.title

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Compact (small-screen) block title styles, one per brand; every brand style is a copy of
 * Neutral, so its line height and font style carry over unless overridden.
 */
internal object OverviewBlockTitleCompactStyle {

    val Neutral = TextStyle(
        lineHeight = LineHeight.x125,
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
    )

    /**
     * Keeps Neutral's lineHeight x125 while growing the font size to x300.
     */
    val DeMorgen = Neutral.copy(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily.DM.museo,
    )

    val Parool = Neutral.copy(
        fontSize = FontSize.x500,
        fontFamily = AppFontFamily.PR.quarto,
        fontWeight = FontWeight.Bold,
        lineHeight = LineHeight.x115,
    )

    val Trouw = Neutral.copy(
        fontSize = FontSize.x400,
        fontFamily = AppFontFamily.TR.graphik,
        fontWeight = FontWeight.Light,
    )

    /**
     * Only the font family differs from Neutral; size, weight and line height stay the same.
     */
    val Volkskrant = Neutral.copy(
        fontFamily = AppFontFamily.VK.benton,
    )
}
