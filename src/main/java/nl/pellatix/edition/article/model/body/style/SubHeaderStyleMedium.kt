package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Text styles for sub headers on medium widths, one per brand but neutral, whose sub headers keep their compact style
 * (see toSubHeaderStyle); only the font family differs.
 */
object SubHeaderStyleMedium {
    private val base = TextStyle(fontSize = FontSize.x300, fontWeight = FontWeight.Bold, lineHeight = LineHeight.x125)

    val deMorgen = base.copy(fontFamily = AppFontFamily.DM.publicoHead)
    val humo = base.copy(fontFamily = AppFontFamily.HM.brioni)
    val libelle = base.copy(fontFamily = AppFontFamily.LI.essonnes)
    val libelleAlternative = base.copy(fontFamily = AppFontFamily.LI.nexa)
    val margriet = base.copy(fontFamily = AppFontFamily.MA.eckhartDisplay)
    val parool = base.copy(fontFamily = AppFontFamily.PR.quarto)
    val trouw = base.copy(fontFamily = AppFontFamily.TR.publicoHead)
    val volkskrant = base.copy(fontFamily = AppFontFamily.VK.capitoliumHead)
}
