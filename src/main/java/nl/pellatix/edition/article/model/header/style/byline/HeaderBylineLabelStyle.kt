package nl.pellatix.edition.article.model.header.style.byline

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Libelle uses the same nexa family in two weights: Black here for labels, Light for author names.
 */
private val libelleBasicLabelStyle = TextStyle(
    fontSize = FontSize.x90,
    fontWeight = FontWeight.Black,
    fontStyle = FontStyle.Normal,
    fontFamily = AppFontFamily.LI.nexa,
    lineHeight = LineHeight.x120
)

/**
 * Luxury Libelle swaps to essonnes italic at normal weight while keeping the basic label's size
 * and line height.
 */
private val libelleLuxuryLabelStyle = TextStyle(
    fontSize = FontSize.x90,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Italic,
    fontFamily = AppFontFamily.LI.essonnes,
    lineHeight = LineHeight.x120
)

/**
 * Used for Margriet on every article type, so Basic and Luxury labels look the same for that
 * brand.
 */
private val margrietLabelStyle = TextStyle(
    fontSize = FontSize.x100,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = AppFontFamily.MA.cocoGothic,
    lineHeight = LineHeight.x120
)

/**
 * Only unbranded label style; roboto with a taller x150 line height than the branded x120.
 */
private val neutralLabelStyle = TextStyle(
    fontSize = FontSize.x90,
    fontWeight = FontWeight.SemiBold,
    fontStyle = FontStyle.Normal,
    fontFamily = AppFontFamily.Unbranded.roboto,
    lineHeight = LineHeight.x150
)

/**
 * Column and Overlay share the Basic path; only Luxury picks the separate mapping, and a new
 * ArticleType subtype forces a compile error here.
 */
fun ArticleType.toBylineLabelStyle(): ResponsiveTextStyle {
    return when (this) {
        is ArticleType.Basic,
        is ArticleType.Column,
        is ArticleType.Overlay -> this.toDefaultLabelTextStyle()

        is ArticleType.Luxury -> this.toLuxuryLabelTextStyle()
    }
}

private fun ArticleType.toDefaultLabelTextStyle(): ResponsiveTextStyle {
    return when (this.brand) {
        // These brands show no byline label; calling this for them throws IllegalStateException
        // naming the article.
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant -> error("Label style not supported for $this")

        ArticleBrand.Neutral -> ResponsiveTextStyle(neutralLabelStyle)
        ArticleBrand.Libelle -> ResponsiveTextStyle(libelleBasicLabelStyle)
        ArticleBrand.Margriet -> ResponsiveTextStyle(margrietLabelStyle)
    }
}

private fun ArticleType.toLuxuryLabelTextStyle(): ResponsiveTextStyle {
    return when (this.brand) {
        // Luxury labels exist only for Libelle and Margriet; even Neutral, which has a default
        // label, throws here.
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral -> error("Label not supported for $this")

        ArticleBrand.Libelle -> ResponsiveTextStyle(libelleLuxuryLabelStyle)
        ArticleBrand.Margriet -> ResponsiveTextStyle(margrietLabelStyle)
    }
}
