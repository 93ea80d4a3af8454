package nl.pellatix.edition.article.model.header.style.byline

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import nl.pellatix.edition.ui.components.system.AppFontFamily

/**
 * Author name styles per brand; there is no Neutral entry, matching toAuthorNameStyle failing for
 * that brand.
 */
object AuthorNameStyle {

    /**
     * Each brand keeps the default size, italic-free style and line height and overrides only
     * weight, family and underline, so changing headerBylineAuthorNameDefaultStyle shifts every
     * brand at once.
     */
    val volkskrant = headerBylineAuthorNameDefaultStyle.copy(
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily.VK.benton,
        textDecoration = TextDecoration.Underline
    )

    val parool = headerBylineAuthorNameDefaultStyle.copy(
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily.PR.balto,
        textDecoration = TextDecoration.Underline
    )

    val trouw = headerBylineAuthorNameDefaultStyle.copy(
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily.TR.graphik,
        textDecoration = TextDecoration.Underline
    )

    val deMorgen = headerBylineAuthorNameDefaultStyle.copy(
        fontWeight = FontWeight.Black,
        fontFamily = AppFontFamily.DM.museo,
        textDecoration = TextDecoration.Underline
    )

    val humo = headerBylineAuthorNameDefaultStyle.copy(
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily.HM.neue,
        textDecoration = TextDecoration.Underline
    )

    val libelle = headerBylineAuthorNameDefaultStyle.copy(
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily.LI.nexa,
        textDecoration = TextDecoration.Underline
    )

    val margriet = headerBylineAuthorNameDefaultStyle.copy(
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily.MA.cocoGothic,
        textDecoration = TextDecoration.Underline
    )
}
