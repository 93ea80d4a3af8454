package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * An analytics event of the game's destination player.
 */
data class AmaliaGameDestinationPlayerTrackingEvent(
    val name: AmaliaGameDestinationPlayerTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String>,
)
