package nl.pellatix.edition.article.model.body.style.live

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Per-brand date and time styles for live blog moments, each copied from one shared base so unset
 * fields stay equal across brands.
 */
object LiveBlogMomentDateTimeStyle {
    /**
     * Light Roboto base; brands override only font family and, where listed, weight, line height
     * or letter spacing.
     */
    private val base = TextStyle(
        fontSize = FontSize.x85,
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x140,
    )

    /**
     * Neutral uses the base unchanged, with no copy.
     */
    val neutral: TextStyle = base
    val deMorgen = base.copy(fontFamily = AppFontFamily.DM.museo)
    val humo = base.copy(fontFamily = AppFontFamily.HM.neue, lineHeight = LineHeight.x100, fontWeight = FontWeight.Normal)
    /**
     * Libelle is the only brand here that adds letter spacing.
     */
    val libelle = base.copy(fontFamily = AppFontFamily.LI.nexa, fontWeight = FontWeight.Normal, letterSpacing = LetterSpacing.x40)
    val margriet = base.copy(fontFamily = AppFontFamily.MA.cocoGothic, lineHeight = LineHeight.x100)
    val parool = base.copy(fontFamily = AppFontFamily.PR.balto, fontWeight = FontWeight.Normal, lineHeight = LineHeight.x100)
    val trouw = base.copy(fontFamily = AppFontFamily.TR.graphik, fontWeight = FontWeight.Normal, lineHeight = LineHeight.x150)
    val volkskrant = base.copy(fontFamily = AppFontFamily.VK.benton, fontWeight = FontWeight.Normal)
}
