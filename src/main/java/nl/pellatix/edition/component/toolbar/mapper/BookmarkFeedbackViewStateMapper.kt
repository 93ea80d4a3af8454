package nl.pellatix.edition.component.toolbar.mapper

import nl.pellatix.edition.component.toolbar.BookmarkFeedbackViewState
import nl.pellatix.edition.feature.component.toolbar.R
import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Builds the confirmation shown after adding a bookmark; the user can swipe it away.
 */
fun getBookmarkedState(): BookmarkFeedbackViewState.Bookmarked {
    return BookmarkFeedbackViewState.Bookmarked(
        viewData = SnackBarViewData(
            text = ResourceString(R.string.Bookmarks_confirmation_bookmarkAdded),
            isSwipeDismissable = true
        )
    )
}

/**
 * Mirror of getBookmarkedState with the removal text, also swipe-dismissable.
 */
fun getUnBookmarkedState(): BookmarkFeedbackViewState.UnBookmarked {
    return BookmarkFeedbackViewState.UnBookmarked(
        viewData = SnackBarViewData(
            text = ResourceString(R.string.Bookmarks_confirmation_bookmarkRemoved),
            isSwipeDismissable = true
        )
    )
}
