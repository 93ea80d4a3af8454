package nl.pellatix.edition.ui.cnv

import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker

/**
 * The article id is sent as text.
 */
fun CnvTracker.trackCnvArticleOpen(pageIndex: Int, articleData: ArticleDataArticle, pageCategory: String) {
    trackCnvArticleViewEvent(
        articleTitle = articleData.title,
        contentAuthor = articleData.author,
        pageNumber = pageIndex,
        pageCategory = pageCategory,
        articleId = articleData.id.toString(),
        interactionType = CnvTracker.CnvInteractionType.CLICK,
    )
}

/**
 * Same fields as an article open, but tagged as a swipe interaction.
 */
fun CnvTracker.trackCnvArticleSwipe(pageIndex: Int, articleData: ArticleDataArticle, pageCategory: String) {
    trackCnvArticleViewEvent(
        articleTitle = articleData.title,
        contentAuthor = articleData.author,
        pageNumber = pageIndex,
        pageCategory = pageCategory,
        articleId = articleData.id.toString(),
        interactionType = CnvTracker.CnvInteractionType.SWIPE,
    )
}
