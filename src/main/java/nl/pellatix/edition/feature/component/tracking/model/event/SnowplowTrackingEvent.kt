package nl.pellatix.edition.feature.component.tracking.model.event

/**
 * Not a FirebaseTrackingEvent, so it is never merged with a tracking scope.
 */
sealed class SnowplowTrackingEvent : TrackingEvent {
    data class DeeplinkEvent(val deepLinkUrl: String, val referrerUrl: String) : SnowplowTrackingEvent()
}
