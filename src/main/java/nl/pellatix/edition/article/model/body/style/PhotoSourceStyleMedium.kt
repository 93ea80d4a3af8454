/*
 * Gives each brand a copy of one private TextStyle with its own font family and nothing else
 * changed. The values are built once, on first access, so changing base restyles every brand's
 * photo source at medium widths.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Text styles for photo sources on medium widths, one per brand; only the font family differs.
 */
object PhotoSourceStyleMedium {
    /**
     * One step above compact (x80 against x75), still Light with line height x140.
     */
    private val base = TextStyle(fontSize = FontSize.x80, fontWeight = FontWeight.Light, lineHeight = LineHeight.x140)

    val deMorgen = base.copy(fontFamily = AppFontFamily.DM.publicoText)
    val humo = base.copy(fontFamily = AppFontFamily.HM.swiss)
    val libelle = base.copy(fontFamily = AppFontFamily.LI.nexa)
    val margriet = base.copy(fontFamily = AppFontFamily.MA.leituraNews)
    val neutral = base.copy(fontFamily = AppFontFamily.Unbranded.roboto)
    val parool = base.copy(fontFamily = AppFontFamily.PR.tiempos)
    val trouw = base.copy(fontFamily = AppFontFamily.TR.brioni)
    val volkskrant = base.copy(fontFamily = AppFontFamily.VK.capitoliumNews)
}
