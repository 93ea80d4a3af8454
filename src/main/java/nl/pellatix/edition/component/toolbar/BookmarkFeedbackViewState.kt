package nl.pellatix.edition.component.toolbar

import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData

/**
 * None means no bookmark snackbar is pending.
 */
sealed class BookmarkFeedbackViewState {
    data class Bookmarked(val viewData: SnackBarViewData) : BookmarkFeedbackViewState()
    data class UnBookmarked(val viewData: SnackBarViewData) : BookmarkFeedbackViewState()
    data object None : BookmarkFeedbackViewState()
}
