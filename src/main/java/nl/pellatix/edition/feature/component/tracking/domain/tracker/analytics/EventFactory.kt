package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics

import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

/**
 * Builds the base event that tracking calls start from, carrying the current user and app context.
 */
interface EventFactory {
    fun defaultTrackingBundle(): FirebaseTrackingEvent
}
