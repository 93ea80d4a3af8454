package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * A factory for creating new instances of [AmaliaLegacyGameTrackingEvent]s.
 */
class AmaliaLegacyGameTrackingEventFactory {

    /**
     * Creates a new instance of [AmaliaLegacyGameTrackingEvent].
     *
     * @param name The legacy game analytics event name
     * @param origin The origin of the Amalia analytics event
     * @param gameId The ID of the game.
     * @param gameSessionId The session ID of the [gameId].
     * @return a new instance of [AmaliaLegacyGameTrackingEvent] based on the provided parameters.
     */
    fun create(
        name: AmaliaLegacyGameTrackingEventName,
        origin: AmaliaTrackingEventOrigin,
        gameId: String,
        gameSessionId: String
    ): AmaliaLegacyGameTrackingEvent {

        // Same keys as the destination factory minus the publication and variant IDs.
        val parameters = mutableMapOf(
            "game_id" to gameId,
            "game_sdk_version" to "2025.1.0",
            "game_session_id" to gameSessionId
        ).apply {
            // Playback mode is set only for the overlay origin; other origins send no such key.
            if (origin == AmaliaTrackingEventOrigin.GameOverlay) {
                this["game_playback_mode"] = "native-overlay"
            }
        }

        return AmaliaLegacyGameTrackingEvent(
            name = name,
            origin = origin,
            parameters = parameters
        )
    }
}
