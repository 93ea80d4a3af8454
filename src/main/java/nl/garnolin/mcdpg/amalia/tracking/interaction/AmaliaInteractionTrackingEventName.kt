package nl.garnolin.mcdpg.amalia.tracking.interaction

/**
 * Wraps the raw name string so it cannot be mixed up with other string parameters.
 */
@JvmInline
value class AmaliaInteractionTrackingEventName(val eventName: String)
