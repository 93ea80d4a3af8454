package nl.pellatix.edition.article.model.header

/**
 * Whether the reader follows the article's author for push messages; None when the author can't
 * be followed.
 */
sealed class HeaderAuthorSubscriptionState {
    data class Subscribed(val id: String) : HeaderAuthorSubscriptionState()

    data class NotSubscribed(val id: String) : HeaderAuthorSubscriptionState()

    data object None : HeaderAuthorSubscriptionState()
}
