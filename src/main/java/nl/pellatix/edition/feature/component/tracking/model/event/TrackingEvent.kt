package nl.pellatix.edition.feature.component.tracking.model.event

/**
 * Common type for events that can be tracked.
 *
 * [FirebaseTrackingEvent] contains a bundle of primitives that can be sealed and flattened,
 * coupled with keys. To ensure that events are not overwritten due to misuse (adding to
 * [FirebaseTrackingEvent] from a global scope by multiple features results in accidental
 * overwriting), it is built on [FirebaseTrackingEvent.SealedArrayMap].
 */
sealed interface TrackingEvent
