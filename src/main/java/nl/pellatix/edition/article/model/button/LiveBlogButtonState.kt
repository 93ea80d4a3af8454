package nl.pellatix.edition.article.model.button

/**
 * Shown carries the view data, so Hidden needs none.
 */
sealed class LiveBlogButtonState {
    data object Hidden : LiveBlogButtonState()
    data class Shown(val viewData: LiveBlogButtonViewData) : LiveBlogButtonState()
}
