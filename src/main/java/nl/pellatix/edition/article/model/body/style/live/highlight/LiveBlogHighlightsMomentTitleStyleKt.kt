@file:JvmName("LiveBlogHighlightsMomentTitleStyleKt")

package nl.pellatix.edition.article.model.body.style.live.highlight

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Maps each brand to its moment title style. The when has no else branch, so a new ArticleBrand
 * value stops this from compiling until it gets a style here.
 */
internal fun ArticleBrand.toLiveBlogHighlightsMomentTitleStyle(): ResponsiveTextStyle = when (this) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.deMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.humo)
    ArticleBrand.Libelle -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.libelle)
    ArticleBrand.Margriet -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.margriet)
    ArticleBrand.Parool -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.volkskrant)
    // Neutral is an explicit branch, not a fallback for unknown brands.
    ArticleBrand.Neutral -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.neutral)
}
