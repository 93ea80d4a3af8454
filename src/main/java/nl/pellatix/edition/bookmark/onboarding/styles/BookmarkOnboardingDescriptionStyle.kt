/*
 * Provides the text style for the bookmark onboarding and empty-state description, with one
 * TextStyle per brand. Each brand style is copied from a single neutral base, so size, weight,
 * style and line height stay alike across brands.
 */
package nl.pellatix.edition.bookmark.onboarding.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Onboarding and empty-state description per brand; only the font family differs from the neutral style.
 */
internal object BookmarkOnboardingDescriptionStyle {
    /**
     * This must stay above the brand values. Object properties initialize in order, so a brand
     * copy declared before it would find it still null and fail.
     */
    private val neutral = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x140,
    )
    val deMorgen = neutral.copy(fontFamily = AppFontFamily.DM.publicoText)
    val volkskrant = neutral.copy(fontFamily = AppFontFamily.VK.capitoliumNews)
    val parool = neutral.copy(fontFamily = AppFontFamily.PR.tiempos)
    val trouw = neutral.copy(fontFamily = AppFontFamily.TR.graphik)
    val humo = neutral.copy(fontFamily = AppFontFamily.HM.neue)
    val margriet = neutral.copy(fontFamily = AppFontFamily.MA.leituraNews)
    val libelle = neutral.copy(fontFamily = AppFontFamily.LI.essonnes)
}
