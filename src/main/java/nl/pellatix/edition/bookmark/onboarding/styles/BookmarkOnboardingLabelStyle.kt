/*
 * Provides the bold label style shown above the bookmark onboarding title, with one TextStyle per
 * brand. All seven brand styles are copies of one neutral base, so a change to size, weight or
 * line height there reaches every brand.
 */
package nl.pellatix.edition.bookmark.onboarding.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Label above the onboarding title per brand; only the font family differs from the neutral style.
 */
internal object BookmarkOnboardingLabelStyle {
    /**
     * This is declared before the brand values on purpose. They copy it while the object
     * initializes top to bottom, and they would fail if it came later.
     */
    private val neutral = TextStyle(
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x120,
    )
    val deMorgen = neutral.copy(fontFamily = AppFontFamily.DM.museo)
    val volkskrant = neutral.copy(fontFamily = AppFontFamily.VK.benton)
    val parool = neutral.copy(fontFamily = AppFontFamily.PR.balto)
    val trouw = neutral.copy(fontFamily = AppFontFamily.TR.graphik)
    val humo = neutral.copy(fontFamily = AppFontFamily.HM.swiss)
    val margriet = neutral.copy(fontFamily = AppFontFamily.MA.cocoGothic)
    val libelle = neutral.copy(fontFamily = AppFontFamily.LI.nexa)
}
