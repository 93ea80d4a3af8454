package nl.pellatix.edition.ui.cnv

import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker

/**
 * The article id is sent as text. The page category is reported as the zone name.
 */
fun CnvTracker.trackCnvArticleOpen(pageIndex: Int, articleData: ArticleDataArticle, pageCategory: String) {
    trackCnvArticleViewEvent(
        articleTitle = articleData.title,
        articleAuthor = articleData.author,
        pageIndex = pageIndex,
        zoneName = pageCategory,
        articleId = articleData.id.toString(),
        eventType = CnvTracker.CnvInteractionType.CLICK,
    )
}

/**
 * Same fields as an article open, but tagged as a swipe interaction.
 */
fun CnvTracker.trackCnvArticleSwipe(pageIndex: Int, articleData: ArticleDataArticle, pageCategory: String) {
    trackCnvArticleViewEvent(
        articleTitle = articleData.title,
        articleAuthor = articleData.author,
        pageIndex = pageIndex,
        zoneName = pageCategory,
        articleId = articleData.id.toString(),
        eventType = CnvTracker.CnvInteractionType.SWIPE,
    )
}
