package nl.garnolin.mcdpg.amalia.tracking.player

import java.util.concurrent.ConcurrentHashMap

/**
 * Gives the tracking properties that were set from outside the player for [trackingKey].
 */
class AmaliaExternalTrackingPropertiesProvider(private val trackingKey: String) {

    val properties: AmaliaExternalTrackingProperties
        @JvmName("properties") get() = getProperties()

    /**
     * The properties set for the key, or empty ones when none were set.
     */
    fun getProperties(): AmaliaExternalTrackingProperties = store[trackingKey] ?: EMPTY

    companion object {
        private val EMPTY = AmaliaExternalTrackingProperties(videoPlayerPlaybackMode = null, articleId = null)
        private val store = ConcurrentHashMap<String, AmaliaExternalTrackingProperties>()

        fun setProperties(trackingKey: String, properties: AmaliaExternalTrackingProperties) {
            store[trackingKey] = properties
        }
    }
}
