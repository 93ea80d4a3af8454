package nl.pellatix.edition.feature.component.tracking.legacy.tracker

import javax.inject.Inject
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import unnamed.newLoadMoreButtonClickEvent
import unnamed.newTeaserClickEvent
import unnamed.trackSearchButtonClickEvent

/**
 * Passes feed interactions on to dispatcher extension functions. The maps go through unchanged.
 */
class FeedTracker @Inject constructor(
        private val analyticsDispatcher: AnalyticsDispatcher
) {

    /**
     * The event fields come only from the caller's map, so its keys decide what is sent.
     */
    fun trackTeaserClickEvent(
            trackingData: Map<String, String>
    ) {
        analyticsDispatcher.newTeaserClickEvent(
                trackingData = trackingData
        )
    }

    fun trackMoreButtonClickEvent(
            trackingData: Map<String, String>
    ) {
        analyticsDispatcher.newLoadMoreButtonClickEvent(
                trackingData = trackingData
        )
    }

    /**
     * Takes no parameters, so the call itself is the whole event.
     */
    fun trackSearchButtonClickEvent() {
        analyticsDispatcher.trackSearchButtonClickEvent()
    }
}
