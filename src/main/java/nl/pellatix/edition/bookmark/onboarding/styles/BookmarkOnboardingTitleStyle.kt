/*
 * Provides the large bold title style of the bookmark onboarding and empty state for each brand.
 * Each brand style copies one neutral base and swaps only its font family.
 */
package nl.pellatix.edition.bookmark.onboarding.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Onboarding and empty-state title per brand; only the font family differs from the neutral style.
 */
internal object BookmarkOnboardingTitleStyle {
    /**
     * Every brand value below copies this base during object initialization, so it has to be
     * declared first. Its size and line height are the ones all brands get.
     */
    private val neutral = TextStyle(
        fontSize = FontSize.x500,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x110,
    )
    val deMorgen = neutral.copy(fontFamily = AppFontFamily.DM.publicoHead)
    val volkskrant = neutral.copy(fontFamily = AppFontFamily.VK.capitoliumHead)
    val parool = neutral.copy(fontFamily = AppFontFamily.PR.quarto)
    val trouw = neutral.copy(fontFamily = AppFontFamily.TR.publicoHead)
    val humo = neutral.copy(fontFamily = AppFontFamily.HM.brioni)
    val margriet = neutral.copy(fontFamily = AppFontFamily.MA.eckhartDisplay)
    val libelle = neutral.copy(fontFamily = AppFontFamily.LI.enigma)
}
