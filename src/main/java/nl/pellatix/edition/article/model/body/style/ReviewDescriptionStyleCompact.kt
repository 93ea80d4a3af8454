/*
 * Gives each brand a copy of one private TextStyle, altering only the font family, so review
 * descriptions of all brands share size, weight and line height. Values are built once, on first
 * access of the object.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Text styles for review descriptions on compact widths, one per brand; only the font family differs.
 */
object ReviewDescriptionStyleCompact {
    /**
     * Identical metrics to the compact paragraph base (x100, Normal, x150), but kept in its own
     * object, so the two can be tuned apart.
     */
    private val base = TextStyle(fontSize = FontSize.x100, fontWeight = FontWeight.Normal, lineHeight = LineHeight.x150)

    val deMorgen = base.copy(fontFamily = AppFontFamily.DM.publicoText)
    val humo = base.copy(fontFamily = AppFontFamily.HM.swiss)
    val libelle = base.copy(fontFamily = AppFontFamily.LI.nexa)
    val margriet = base.copy(fontFamily = AppFontFamily.MA.leituraNews)
    val neutral = base.copy(fontFamily = AppFontFamily.Unbranded.roboto)
    val parool = base.copy(fontFamily = AppFontFamily.PR.tiempos)
    val trouw = base.copy(fontFamily = AppFontFamily.TR.brioni)
    val volkskrant = base.copy(fontFamily = AppFontFamily.VK.capitoliumNews)
}
