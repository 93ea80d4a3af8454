package nl.pellatix.edition.article.model

import nl.pellatix.edition.temptation.domain.model.PayWall
import nl.pellatix.edition.ui.components.error.ErrorViewData

sealed class ArticleViewState {
    data object Loading : ArticleViewState()

    data class Content(
        val article: ArticleViewData,
        val payWalls: List<PayWall>,
        val scrollBehavior: ArticleScrollBehavior,
    ) : ArticleViewState()

    /**
     * Blocked content still carries the paywalls to show, but no article.
     */
    data class BlockedContent(val payWalls: List<PayWall>) : ArticleViewState()

    data class Error(val error: ErrorViewData) : ArticleViewState()
}
