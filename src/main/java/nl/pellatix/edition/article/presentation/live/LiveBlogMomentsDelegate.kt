package nl.pellatix.edition.article.presentation.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.model.button.LiveBlogButtonState

/**
 * Loads older or newer live blog moments on the given scope and exposes the button state while
 * loading.
 */
interface LiveBlogMomentsDelegate {

    val liveBlogButtonState: StateFlow<LiveBlogButtonState>

    /**
     * A null article or liveBlogId means there is nothing to load; onArticleUpdated receives the
     * article with merged moments.
     */
    fun onLiveBlogOldMomentsClick(
        article: Article?,
        liveBlogId: String?,
        momentDateTime: String?,
        scope: CoroutineScope,
        onArticleUpdated: suspend (Article) -> Unit,
    )

    fun onLiveBlogNewMomentsClicked(
        article: Article?,
        liveBlogId: String?,
        momentDateTime: String?,
        scope: CoroutineScope,
        onArticleUpdated: suspend (Article) -> Unit,
    )

    fun onArticleUpdated(
        article: Article,
        scope: CoroutineScope,
    )
}
