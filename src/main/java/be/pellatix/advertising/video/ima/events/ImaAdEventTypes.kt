package be.pellatix.advertising.video.ima.events

import com.google.ads.interactivemedia.v3.api.AdEvent

enum class ImaAdEventTypes {
    LOADED, STARTED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETED, PAUSED, RESUMED, VOLUME_CHANGE;

    companion object {
        /**
         * Maps the IMA SDK event type to the local enum; returns null for any type outside the
         * eight listed, so callers must handle null. VOLUME_CHANGE is never produced here.
         */
        fun convert(type: AdEvent.AdEventType) : ImaAdEventTypes? {
            return when (type) {
                AdEvent.AdEventType.LOADED -> LOADED
                AdEvent.AdEventType.STARTED -> STARTED
                AdEvent.AdEventType.FIRST_QUARTILE -> FIRST_QUARTILE
                AdEvent.AdEventType.MIDPOINT -> MIDPOINT
                AdEvent.AdEventType.THIRD_QUARTILE -> THIRD_QUARTILE
                AdEvent.AdEventType.COMPLETED -> COMPLETED
                AdEvent.AdEventType.PAUSED -> PAUSED
                AdEvent.AdEventType.RESUMED -> RESUMED
                else -> null
            }
        }
    }
}
