package nl.pellatix.edition.article.model.toast

import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData

/**
 * Feedback for an author follow toggle: which snackbar to show, or None for nothing pending.
 */
sealed class AuthorSubscriptionFeedbackViewState {

    data class Subscribed(val viewData: SnackBarViewData) : AuthorSubscriptionFeedbackViewState()
    data class Unsubscribed(val viewData: SnackBarViewData) : AuthorSubscriptionFeedbackViewState()
    data object None : AuthorSubscriptionFeedbackViewState()
}
