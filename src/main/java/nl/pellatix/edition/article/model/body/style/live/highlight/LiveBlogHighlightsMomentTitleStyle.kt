package nl.pellatix.edition.article.model.body.style.live.highlight

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Title style for each moment in the live blog highlights, one TextStyle per brand. Every brand
 * uses size x100, line height x125 and an underline, so only the family and weight tell them
 * apart.
 */
internal object LiveBlogHighlightsMomentTitleStyle {
    val neutral = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontWeight = FontWeight.Bold,
        fontSize = FontSize.x100,
        textDecoration = TextDecoration.Underline,
        lineHeight = LineHeight.x125,
    )

    val deMorgen = TextStyle(
        fontFamily = AppFontFamily.DM.museo,
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSize.x100,
        textDecoration = TextDecoration.Underline,
        lineHeight = LineHeight.x125,
    )

    val humo = TextStyle(
        fontFamily = AppFontFamily.HM.neue,
        fontWeight = FontWeight.Bold,
        fontSize = FontSize.x100,
        textDecoration = TextDecoration.Underline,
        lineHeight = LineHeight.x125,
    )

    /**
     * ExtraLight weight, the lightest of these titles, shared only with margriet.
     */
    val libelle = TextStyle(
        fontFamily = AppFontFamily.LI.nexa,
        fontWeight = FontWeight.ExtraLight,
        fontSize = FontSize.x100,
        textDecoration = TextDecoration.Underline,
        lineHeight = LineHeight.x125,
    )

    /**
     * Built with neutral.copy, yet every field it sets is given here, so the only neutral values
     * it keeps are those it does not set. A change to neutral's other fields also reaches this
     * style.
     */
    val margriet = neutral.copy(
        fontFamily = AppFontFamily.MA.cocoGothic,
        fontWeight = FontWeight.ExtraLight,
        fontSize = FontSize.x100,
        textDecoration = TextDecoration.Underline,
        lineHeight = LineHeight.x125,
    )

    val parool = TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontWeight = FontWeight.Normal,
        fontSize = FontSize.x100,
        textDecoration = TextDecoration.Underline,
        lineHeight = LineHeight.x125,
    )

    /**
     * Like margriet, a copy of neutral: only fields it leaves unset follow neutral.
     */
    val trouw = neutral.copy(
        fontFamily = AppFontFamily.TR.graphik,
        fontWeight = FontWeight.Bold,
        fontSize = FontSize.x100,
        textDecoration = TextDecoration.Underline,
        lineHeight = LineHeight.x125,
    )

    val volkskrant = TextStyle(
        fontFamily = AppFontFamily.VK.benton,
        fontWeight = FontWeight.Normal,
        fontSize = FontSize.x100,
        textDecoration = TextDecoration.Underline,
        lineHeight = LineHeight.x125,
    )
}
