package nl.pellatix.edition.article.model.body.style.live.highlight

import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Divider text reuses the date-time style, but some brands get a heavier weight here than in that
 * style.
 */
internal fun ArticleBrand.toLiveBlogHighlightsDateTimeDividerStyle(): ResponsiveTextStyle = when (this) {
    // Only DeMorgen, Humo and Trouw change weight; the other brands use the date-time style
    // unchanged.
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.DeMorgen.copy(fontWeight = FontWeight.SemiBold))
    ArticleBrand.Humo -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Humo.copy(fontWeight = FontWeight.Bold))
    ArticleBrand.Libelle -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Libelle)
    ArticleBrand.Margriet -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Margriet)
    ArticleBrand.Parool -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Trouw.copy(fontWeight = FontWeight.Bold))
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Volkskrant)
    ArticleBrand.Neutral -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Neutral)
}
