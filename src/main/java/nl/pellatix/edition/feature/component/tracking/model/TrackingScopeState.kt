package nl.pellatix.edition.feature.component.tracking.model

import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

/**
 * Either no scope is active, or one event whose values are carried into tracked events.
 */
sealed class TrackingScopeState {
    data object Empty : TrackingScopeState()
    data class Scoped(val scope: FirebaseTrackingEvent) : TrackingScopeState()
}
