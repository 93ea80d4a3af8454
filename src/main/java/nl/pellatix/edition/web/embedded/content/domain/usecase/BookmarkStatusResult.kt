package nl.pellatix.edition.web.embedded.content.domain.usecase

/**
 * Three mutually exclusive outcomes; Disabled takes precedence over the bookmarked state.
 */
sealed class BookmarkStatusResult {
    data object Disabled : BookmarkStatusResult()
    data object NotBookmarked : BookmarkStatusResult()
    data object Bookmarked : BookmarkStatusResult()
}
