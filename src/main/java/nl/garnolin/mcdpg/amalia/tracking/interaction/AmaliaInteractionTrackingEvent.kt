package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * Parameters hold string values only; numbers and booleans are formatted before being added.
 */
data class AmaliaInteractionTrackingEvent(
    val name: AmaliaInteractionTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: HashMap<String, String>
)
