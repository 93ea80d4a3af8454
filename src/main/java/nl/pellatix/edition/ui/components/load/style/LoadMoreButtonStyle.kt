/*
 * Builds one TextStyle per brand from a shared base, changing only the font family and the weight.
 */
package nl.pellatix.edition.ui.components.load.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Label style of the load more button per brand, in the brand's primary font and the weights of
 * its buttons.
 */
internal object LoadMoreButtonStyle {
    /**
     * Line height x100 is 1.0 em, so each line is as tall as the font size. Each copy keeps this
     * size and line height and overrides only the fields it names.
     */
    private val base = TextStyle(fontSize = FontSize.x90, lineHeight = LineHeight.x100)

    /**
     * The weights differ per brand: W900 for deMorgen and libelle, W700 for humo, margriet and
     * volkskrant, and W600 for parool and trouw.
     */
    val deMorgen = base.copy(fontFamily = AppFontFamily.DM.museo, fontWeight = FontWeight.W900)
    val humo = base.copy(fontFamily = AppFontFamily.HM.brioni, fontWeight = FontWeight.W700)
    val libelle = base.copy(fontFamily = AppFontFamily.LI.nexa, fontWeight = FontWeight.W900)
    val margriet = base.copy(fontFamily = AppFontFamily.MA.cocoGothic, fontWeight = FontWeight.W700)
    val parool = base.copy(fontFamily = AppFontFamily.PR.balto, fontWeight = FontWeight.W600)
    val trouw = base.copy(fontFamily = AppFontFamily.TR.graphik, fontWeight = FontWeight.W600)
    val volkskrant = base.copy(fontFamily = AppFontFamily.VK.benton, fontWeight = FontWeight.W700)
}
