package nl.pellatix.edition.article.presentation.ui.toast

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import nl.pellatix.edition.article.model.toast.AuthorSubscriptionFeedbackViewState
import nl.pellatix.edition.ui.components.snackbar.SnackBarWithOnAutomaticDismissAction

/**
 * Displays a feedback toast when an author has been subscribed or unsubscribed.
 */
@Composable
fun AuthorSubscriptionFeedbackSnackbarHost(
    authorSubscriptionFeedbackViewState: AuthorSubscriptionFeedbackViewState,
    snackbarHostState: SnackbarHostState,
    onDismissed: suspend () -> Unit
) {
    // Subscribed and Unsubscribed are shown the same way and differ only in their view data.
    // onDismissed is passed through, so the caller can reset the state after the snackbar
    // dismisses itself.
    when (authorSubscriptionFeedbackViewState) {
        is AuthorSubscriptionFeedbackViewState.Subscribed -> {
            SnackBarWithOnAutomaticDismissAction(
                authorSubscriptionFeedbackViewState.viewData,
                snackbarHostState,
                onDismissed
            )
        }

        is AuthorSubscriptionFeedbackViewState.Unsubscribed -> {
            SnackBarWithOnAutomaticDismissAction(
                authorSubscriptionFeedbackViewState.viewData,
                snackbarHostState,
                onDismissed
            )
        }

        is AuthorSubscriptionFeedbackViewState.None -> {
            // no-op
        }
    }
}
