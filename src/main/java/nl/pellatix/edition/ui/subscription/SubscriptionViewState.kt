package nl.pellatix.edition.ui.subscription

/**
 * The outcome of the subscription web flow.
 */
sealed class SubscriptionViewState

/**
 * The flow reached its redirect url: the subscription is done.
 */
data object SubscriptionSuccess : SubscriptionViewState()

/**
 * The page could not be loaded.
 */
data class WebViewError(val error: Throwable) : SubscriptionViewState()
