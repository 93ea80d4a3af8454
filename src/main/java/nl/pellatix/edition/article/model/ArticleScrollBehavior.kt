package nl.pellatix.edition.article.model

import androidx.compose.runtime.Immutable

/**
 * Marked immutable so Compose can skip recomposition when this value is unchanged.
 */
@Immutable
enum class ArticleScrollBehavior {
    ScrollToFirstLiveBlogMoment,
    None,
}
