package nl.pellatix.edition.cloud.messaging.domain.repository

/**
 * The fetched token may be null when refreshing fails.
 */
interface PushTokenRepository {

    /**
     * Store new push token
     */
    fun setPushToken(newToken: String)

    /**
     * Refresh the push token from a source and return it
     */
    suspend fun fetchPushToken(): String?

    /**
     * Get current push token
     */
    fun getPushToken(): String?
}
