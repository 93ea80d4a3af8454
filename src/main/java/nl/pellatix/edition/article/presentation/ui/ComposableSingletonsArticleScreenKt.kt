package nl.pellatix.edition.article.presentation.ui

import androidx.compose.runtime.Composable

import nl.pellatix.edition.article.presentation.ui.body.ArticlePodcastMiniPlayerHost

/**
 * Static singletons used in [ArticleScreen].
 */
internal object ComposableSingletonsArticleScreenKt {
    /**
     * Hosts the podcast mini player.
     */
    @JvmField
    val lambda1: @Composable () -> Unit =
        {
            ArticlePodcastMiniPlayerHost()
        }
}
