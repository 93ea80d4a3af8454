package nl.pellatix.edition.article.model.button.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The when covers every brand without an else branch, so adding an ArticleBrand stops compilation
 * until a style is chosen here. Only the compact size is set for every brand.
 */
fun ArticleType.toLiveBlogLoadMomentsButtonTitleStyle() = when (brand) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.deMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.humo)
    ArticleBrand.Libelle -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.libelle)
    ArticleBrand.Margriet -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.margriet)
    ArticleBrand.Parool -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.volkskrant)
    ArticleBrand.Neutral -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.neutral)
}
