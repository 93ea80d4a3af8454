package nl.pellatix.edition.article.model.body.style.live

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Per-brand title styles for live blog moments, built from one heavy base so each brand lists only
 * what differs.
 */
object LiveBlogMomentTitleStyle {
    /**
     * Black weight is the default; Humo, Libelle and Margriet step down to Bold.
     */
    private val base = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Black,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )

    /**
     * Neutral shares the base instance itself.
     */
    val neutral: TextStyle = base
    val deMorgen: TextStyle = base.copy(
        fontFamily = AppFontFamily.DM.publicoHead,
    )
    val humo = base.copy(
        fontFamily = AppFontFamily.HM.neue,
        fontWeight = FontWeight.Bold,
    )
    val libelle = base.copy(
        fontFamily = AppFontFamily.LI.essonnes,
        fontWeight = FontWeight.Bold,
    )
    /**
     * Margriet overrides the most fields: family, weight, tighter line height and wide letter
     * spacing.
     */
    val margriet = base.copy(
        fontFamily = AppFontFamily.MA.eckhartText,
        fontWeight = FontWeight.Bold,
        lineHeight = LineHeight.x105,
        letterSpacing = LetterSpacing.x130,
    )
    val parool = base.copy(
        fontFamily = AppFontFamily.PR.quarto,
        lineHeight = LineHeight.x100,
    )
    val trouw = base.copy(
        fontFamily = AppFontFamily.TR.publicoHead,
    )
    val volkskrant = base.copy(
        fontFamily = AppFontFamily.VK.capitoliumHead,
    )
}
