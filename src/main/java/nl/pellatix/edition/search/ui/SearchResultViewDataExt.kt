package nl.pellatix.edition.search.ui

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.search.domain.model.SearchResultHitContentType
import nl.pellatix.edition.search.model.SearchResultViewData

/**
 * Articles always open in-app by id. Other types need a site URL. Without one, an error is logged
 * and Unknown is returned, so the caller must handle Unknown.
 */
fun SearchResultViewData.toNavigationEvent(): NavigationEvent {
    return when (contentType) {
        SearchResultHitContentType.Article -> {
            NavigationEvent.Article(id.value, ArticleSource.DEFAULT)
        }

        SearchResultHitContentType.Kijkverder, SearchResultHitContentType.Unknown -> {
            siteUrl?.let { url ->
                NavigationEvent.Url(url)
            } ?: run {
                // Logging only happens when a logger is installed. Navigation still falls back to
                // Unknown either way.
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(
                        logger,
                        null,
                        "Search result without navigation associated. Id: $id ",
                        null,
                        TolbaakenLogLevel.Error,
                    )
                }
                NavigationEvent.Unknown
            }
        }
    }
}
