package nl.pellatix.edition.push.domain.model

/**
 * Whether the user gets pushes for a subscription id (an author or live blog category); None when
 * there is no id or no push permission.
 */
sealed class SubscriptionState {
    data class Subscribed(val id: String) : SubscriptionState()

    data class NotSubscribed(val id: String) : SubscriptionState()

    data object None : SubscriptionState()
}
