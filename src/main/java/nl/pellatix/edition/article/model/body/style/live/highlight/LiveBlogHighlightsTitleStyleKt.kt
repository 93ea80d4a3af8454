@file:JvmName("LiveBlogHighlightsTitleStyleKt")

package nl.pellatix.edition.article.model.body.style.live.highlight

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Maps each brand to its highlights title style. There is no else branch, so every ArticleBrand
 * needs its own line here for this to compile.
 */
internal fun ArticleBrand.toLiveBlogHighlightsTitleStyle(): ResponsiveTextStyle = when (this) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.deMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.humo)
    ArticleBrand.Libelle -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.libelle)
    ArticleBrand.Margriet -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.margriet)
    ArticleBrand.Parool -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.volkskrant)
    ArticleBrand.Neutral -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.neutral)
}
