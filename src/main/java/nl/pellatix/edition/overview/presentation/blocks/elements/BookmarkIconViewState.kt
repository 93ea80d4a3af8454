package nl.pellatix.edition.overview.presentation.blocks.elements

/**
 * Disabled hides the icon completely rather than showing it greyed out.
 */
enum class BookmarkIconViewState {
    Bookmarked,
    NotBookmarked,
    Disabled,
}
