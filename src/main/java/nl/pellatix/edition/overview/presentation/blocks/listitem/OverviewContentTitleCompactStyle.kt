package nl.pellatix.edition.overview.presentation.blocks.listitem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Small title styles per brand, all derived from Neutral so shared values change in one place.
 */
internal object OverviewContentTitleCompactStyle {
    val Neutral = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x110,
    )
    /**
     * Changes only the font family; size, weight and line height stay Neutral's.
     */
    val DeMorgen = Neutral.copy(
        fontFamily = AppFontFamily.DM.publicoText
    )
    val Volkskrant = Neutral.copy(
        fontFamily = AppFontFamily.VK.capitoliumHead
    )
    /**
     * Parool differs most: a larger size and a light weight on top of its own font.
     */
    val Parool = Neutral.copy(
        fontSize = FontSize.x200,
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily.PR.quarto
    )
    /**
     * Trouw keeps Neutral's size but uses an extra bold weight.
     */
    val Trouw = Neutral.copy(
        fontWeight = FontWeight.ExtraBold,
        fontFamily = AppFontFamily.TR.publicoHead
    )
}
