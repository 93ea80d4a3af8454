package nl.pellatix.edition.article.model.body.style.live.highlight

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Date-time styles derive from the moment title styles, keeping their font and size but clearing
 * the text decoration and setting their own weight.
 */
object LiveBlogHighlightsDateTimeStyle {

    val Neutral =
        LiveBlogHighlightsMomentTitleStyle.neutral.copy(
            fontWeight = FontWeight.Light,
            textDecoration = TextDecoration.None,
        )

    val DeMorgen =
        LiveBlogHighlightsMomentTitleStyle.deMorgen.copy(
            fontWeight = FontWeight.Light,
            textDecoration = TextDecoration.None,
        )

    val Humo =
        LiveBlogHighlightsMomentTitleStyle.humo.copy(
            fontWeight = FontWeight.Normal,
            textDecoration = TextDecoration.None,
        )

    val Libelle =
        LiveBlogHighlightsMomentTitleStyle.libelle.copy(
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.None,
        )

    val Margriet =
        LiveBlogHighlightsMomentTitleStyle.margriet.copy(
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.None,
        )

    val Parool =
        LiveBlogHighlightsMomentTitleStyle.parool.copy(
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.None,
        )

    val Trouw =
        LiveBlogHighlightsMomentTitleStyle.trouw.copy(
            fontWeight = FontWeight.Normal,
            textDecoration = TextDecoration.None,
        )

    val Volkskrant =
        LiveBlogHighlightsMomentTitleStyle.volkskrant.copy(
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.None,
        )
}

/**
 * Exhaustive when over ArticleBrand with no else branch, so adding a brand fails compilation until
 * it is mapped here.
 */
internal fun ArticleBrand.toLiveBlogHighlightsDateTimeStyle(): ResponsiveTextStyle = when (this) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.DeMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Humo)
    ArticleBrand.Libelle -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Libelle)
    ArticleBrand.Margriet -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Margriet)
    ArticleBrand.Parool -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Volkskrant)
    // Each style is wrapped as given; the divider mapping reads these same values and adjusts some
    // weights on top.
    ArticleBrand.Neutral -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Neutral)
}
