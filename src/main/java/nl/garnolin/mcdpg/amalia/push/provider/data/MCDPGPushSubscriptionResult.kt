package nl.garnolin.mcdpg.amalia.push.provider.data

/**
 * Represents the generic result of calling the [nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider].
 *
 * It tells the calling code whether the push subscription succeeded.
 */
sealed class MCDPGPushSubscriptionResult<T> {
    /**
     * Success is the only subtype shown, carrying the returned data as data.
     */
    data class Success<T>(val data: T): MCDPGPushSubscriptionResult<T>()
}
