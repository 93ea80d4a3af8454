package nl.pellatix.edition.component.toolbar.extension

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import nl.pellatix.edition.component.toolbar.BookmarkFeedbackViewState
import nl.pellatix.edition.ui.components.snackbar.SnackBarWithOnAutomaticDismissAction

/**
 * Shows bookmark feedback as a snackbar; onDismissed runs when the snackbar auto-dismisses,
 * letting the caller reset the state.
 */
@Composable
fun BookmarkFeedbackSnackBarHost(
    bookmarkFeedbackViewState: BookmarkFeedbackViewState,
    snackbarHostState: SnackbarHostState,
    onDismissed: suspend () -> Unit
) {
    // Bookmarked and UnBookmarked render identically; only their viewData text differs.
    when (bookmarkFeedbackViewState) {
        is BookmarkFeedbackViewState.Bookmarked -> {
            SnackBarWithOnAutomaticDismissAction(
                bookmarkFeedbackViewState.viewData,
                snackbarHostState,
                onDismissed
            )
        }

        is BookmarkFeedbackViewState.UnBookmarked -> {
            SnackBarWithOnAutomaticDismissAction(
                bookmarkFeedbackViewState.viewData,
                snackbarHostState,
                onDismissed
            )
        }

        // None renders nothing, so no snackbar appears until a bookmark change occurs.
        BookmarkFeedbackViewState.None -> {}
    }
}
