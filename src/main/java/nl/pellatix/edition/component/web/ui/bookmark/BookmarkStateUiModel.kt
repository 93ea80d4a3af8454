package nl.pellatix.edition.component.web.ui.bookmark

/**
 * The bookmark button of a web page: the page at [url] can be unbookmarked or bookmarked, or the
 * page cannot be bookmarked.
 */
sealed class BookmarkStateUiModel {
    data class Bookmarked(val url: String) : BookmarkStateUiModel()
    data class NotBookmarked(val url: String) : BookmarkStateUiModel()
    data object Disabled : BookmarkStateUiModel()
}
