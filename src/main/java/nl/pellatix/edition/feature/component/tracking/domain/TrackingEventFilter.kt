package nl.pellatix.edition.feature.component.tracking.domain

import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent

/**
 * Decides whether an event is dropped before dispatch.
 */
interface TrackingEventFilter {

    fun shouldFilterOutEvent(trackingEvent: TrackingEvent): Boolean
}
