package nl.pellatix.edition.component.toolbar.mapper

import nl.pellatix.edition.component.toolbar.BookmarkFeedbackViewState
import nl.pellatix.edition.feature.component.toolbar.R
import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Builds the confirmation shown after adding a bookmark, with haptic feedback.
 */
fun getBookmarkedState(): BookmarkFeedbackViewState.Bookmarked {
    return BookmarkFeedbackViewState.Bookmarked(
        viewData = SnackBarViewData(
            message = ResourceString(R.string.Bookmarks_confirmation_bookmarkAdded),
            withHapticFeedback = true
        )
    )
}

/**
 * Mirror of getBookmarkedState with the removal text, also with haptic feedback.
 */
fun getUnBookmarkedState(): BookmarkFeedbackViewState.UnBookmarked {
    return BookmarkFeedbackViewState.UnBookmarked(
        viewData = SnackBarViewData(
            message = ResourceString(R.string.Bookmarks_confirmation_bookmarkRemoved),
            withHapticFeedback = true
        )
    )
}
