/*
 * Text styles for block titles on expanded screens. They are built from one private base style,
 * and each brand copies it and changes some fields.
 */
package nl.pellatix.edition.overview.presentation.title

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Expanded (large-screen) block title styles, one per brand: the compact styles one size step up.
 */
internal object OverviewBlockTitleExpandedStyle {

    /**
     * Base style of x200 Roboto bold. It is only used as the source that the brand styles copy.
     */
    private val Neutral = TextStyle(
        lineHeight = LineHeight.x125,
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x200,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
    )

    val DeMorgen = Neutral.copy(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily.DM.museo,
    )

    val Trouw = Neutral.copy(
        fontSize = FontSize.x450,
        fontFamily = AppFontFamily.TR.graphik,
        fontWeight = FontWeight.Light,
    )

    /**
     * Volkskrant only swaps the font family, so it keeps the base size x200 and the bold weight.
     */
    val Volkskrant = Neutral.copy(
        fontFamily = AppFontFamily.VK.benton,
    )
}
