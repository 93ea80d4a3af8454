package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.model.toast.AuthorSubscriptionFeedbackViewState
import nl.pellatix.edition.feature.component.toolbar.R
import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * A getter, so every read builds a new state object rather than sharing one instance.
 */
val onSubscribeState: AuthorSubscriptionFeedbackViewState.Subscribed
    get() = AuthorSubscriptionFeedbackViewState.Subscribed(
        viewData = SnackBarViewData(
            message = ResourceString(
                id = R.string.Article_toast_followAuthor_description
            ),
        ),
    )

val onUnsubscribeState: AuthorSubscriptionFeedbackViewState.Unsubscribed
    get() = AuthorSubscriptionFeedbackViewState.Unsubscribed(
        viewData = SnackBarViewData(
            message = ResourceString(
                id = R.string.Article_toast_unfollowAuthor_description
            ),
        ),
    )
