package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Compact header title styles for luxury articles, one per brand. Neutral has no entry, so any
 * brand lookup against this object needs its own handling for it.
 */
object HeaderTitleLuxuryStyleCompact {
    /**
     * Every entry sets fontStyle explicitly, even when Normal, so merging onto a base style with
     * italics still yields the intended style.
     */
    val trouw = TextStyle(
        fontSize = FontSize.x700,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.publicoHead,
        lineHeight = LineHeight.x115,
    )

    /**
     * Parool is the largest compact title here, and its lineHeight x100 sets lines tighter than
     * the x115 most brands use.
     */
    val parool = TextStyle(
        fontSize = FontSize.x800,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.PR.quarto,
        lineHeight = LineHeight.x100,
    )

    val deMorgen = TextStyle(
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.publicoHead,
        lineHeight = LineHeight.x115,
    )

    val volkskrant = TextStyle(
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.capitoliumHead,
        lineHeight = LineHeight.x115,
    )

    /**
     * Margriet is the only italic title and the only one with letter spacing, set against a
     * tighter x105 line height.
     */
    val margriet = TextStyle(
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Italic,
        fontFamily = AppFontFamily.MA.eckhartText,
        lineHeight = LineHeight.x105,
        letterSpacing = LetterSpacing.x130,
    )

    val libelle = TextStyle(
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.LI.essonnes,
        lineHeight = LineHeight.x115,
    )

    val humo = TextStyle(
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.neue,
        lineHeight = LineHeight.x115,
    )
}
