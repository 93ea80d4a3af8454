package nl.pellatix.edition.feature.component.tracking.domain

import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent

interface TrackingDelegate {

    /**
     * Returns whether there is a scope set
     */
    fun isScoped(): Boolean

    /**
     * Replaces any previous scope; the scope is prepended to scoped events.
     */
    fun setScope(scope: FirebaseTrackingEvent)

    /**
     * Does nothing when no scope is set.
     */
    fun updateScope(key: String, value: String)

    /**
     * Track an event with an optional required scope.
     * If event is of type FirebaseTrackingEvent and requiredScope is true, the event will be tracked with the scope.
     * If the scope is not set, an error will be logged and the event will not be tracked.
     *
     * If event is not of type FirebaseTrackingEvent, the event will be tracked without the scope. requiredScope will be ignored.
     */
    fun track(trackingEvent: TrackingEvent, requiredScope: Boolean = true)
}
