package nl.garnolin.mcdpg.amalia.tracking.player

/**
 * Tracking values given by the player's user; a null one is derived from the playback.
 */
data class AmaliaPlayerTrackingProperties(
    val playerStartingMethod: String? = null,
)
