package nl.pellatix.edition.viewmodel.cnv

import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle
import nl.pellatix.domain.cnv.pdf.data.enity.CnvArticleDataWithPage

/**
 * Flattens every page into one list: articles on a page are ordered by their leftmost box x, then
 * topmost box y, and pageNr is the zero-based page index. Articles with no text are dropped, and
 * an id seen again keeps only its first page.
 */
fun ArticleDataBundle.toCnvArticleDataWithPage(): List<CnvArticleDataWithPage> =
    pages
        .mapIndexed { pageIndex, articleDataPage ->
            articleDataPage
                .articles
                .sortedWith(
                    compareBy(
                        { articleDataArticle ->
                            articleDataArticle.boxes.map { articleDataBox -> articleDataBox.x }.findMin()
                        },
                        { articleDataArticle -> articleDataArticle.boxes.map { articleDataBox -> articleDataBox.y }.findMin() }
                    )
                )
                .map { articleDataArticle ->
                    CnvArticleDataWithPage(
                        articleDataArticle = articleDataArticle,
                        articleDataPage = articleDataPage,
                        pageNr = pageIndex
                    )
                }
        }
        .flatten()
        .filterNotEmpty()
        .distinctBy { cnvArticleDataWithPage -> cnvArticleDataWithPage.articleDataArticle.id }

/**
 * An empty list yields 0, so an article without boxes sorts to the front of its page.
 */
private fun List<Float>.findMin(): Float {
    if (isEmpty()) {
        return 0F
    }

    return reduce { acc: Float, value: Float -> acc.coerceAtMost(value) }
}

/**
 * Keeps an article if any body part has text, or if it has an intro and at least one body part; an
 * article with no body parts is always dropped.
 */
private fun List<CnvArticleDataWithPage>.filterNotEmpty(): List<CnvArticleDataWithPage> =
    this.filter { cnvArticleDataWithPage: CnvArticleDataWithPage ->
        cnvArticleDataWithPage.articleDataArticle.body.element.any { articleDataPart -> articleDataPart.text.isNotEmpty() || cnvArticleDataWithPage.articleDataArticle.intro.isNotEmpty() }
    }
