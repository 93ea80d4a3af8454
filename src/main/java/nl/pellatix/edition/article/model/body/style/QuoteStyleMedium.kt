package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Text styles for quotes on medium widths, one per brand but Parool, whose quotes keep their compact style (see
 * toQuoteStyle); only the font family differs.
 */
object QuoteStyleMedium {
    private val base = TextStyle(fontSize = FontSize.x500, fontWeight = FontWeight.Bold, lineHeight = LineHeight.x120)

    val deMorgen = base.copy(fontFamily = AppFontFamily.DM.publicoHead)
    val humo = base.copy(fontFamily = AppFontFamily.HM.brioni)
    val libelle = base.copy(fontFamily = AppFontFamily.LI.essonnes)
    val margriet = base.copy(fontFamily = AppFontFamily.MA.eckhartDisplay)
    val neutral = base.copy(fontFamily = AppFontFamily.Unbranded.roboto)
    val trouw = base.copy(fontFamily = AppFontFamily.TR.publicoHead)
    val volkskrant = base.copy(fontFamily = AppFontFamily.VK.capitoliumHead)
}
