package nl.pellatix.edition.feature.component.tracking.domain

import javax.inject.Inject

import nl.pellatix.edition.feature.component.tracking.di.CurrentMillisProvider
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.isEqualToIgnoringScreenViewId
import nl.pellatix.edition.feature.component.tracking.model.event.isScreenEvent
import nl.pellatix.edition.feature.component.tracking.model.event.isScreenLeaveEvent
import nl.pellatix.edition.feature.component.tracking.model.event.isScreenViewEvent

class TrackingEventFilterImpl @Inject constructor(
    @CurrentMillisProvider
    private val currentMillisProvider: () -> Long,
) : TrackingEventFilter {

    /**
     * Screen views and screen leaves are deduplicated separately, each against the last accepted
     * one of its kind.
     */
    private var lastScreenView: TrackingEventByTime? = null
    private var lastScreenLeave: TrackingEventByTime? = null

    override fun shouldFilterOutEvent(trackingEvent: TrackingEvent): Boolean {
        // Non-screen events are never filtered.
        if (!trackingEvent.isScreenEvent()) {
            return false
        }

        var result = false
        if (trackingEvent.isScreenViewEvent()) {
            val trackingEventWithTime = TrackingEventByTime(
                trackingEvent = trackingEvent,
                timestamp = currentMillisProvider(),
            )

            result = lastScreenView?.let { trackingEventWithTime.isDuplicateEvent(it) } == true

            // Only accepted events are stored, so a burst of repeats is measured against the first
            // event, not the latest.
            if (!result) {
                lastScreenView = trackingEventWithTime
            }
        } else if (trackingEvent.isScreenLeaveEvent()) {
            val trackingEventWithTime = TrackingEventByTime(
                trackingEvent = trackingEvent,
                timestamp = currentMillisProvider(),
            )

            result = lastScreenLeave?.let { trackingEventWithTime.isDuplicateEvent(it) } == true

            if (!result) {
                lastScreenLeave = trackingEventWithTime
            }
        }
        return result
    }

    /**
     * Duplicate when equal apart from the screen view id and no more than 500 ms later; for
     * example an event at 1000 ms is dropped at 1400 ms but kept at 1600 ms.
     */
    private fun TrackingEventByTime.isDuplicateEvent(otherEvent: TrackingEventByTime): Boolean {
        return trackingEvent.isEqualToIgnoringScreenViewId(otherEvent.trackingEvent) &&
            (timestamp - otherEvent.timestamp) <= 500
    }

    companion object

    data class TrackingEventByTime(val trackingEvent: TrackingEvent, val timestamp: Long)
}
