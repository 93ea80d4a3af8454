package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * A factory for creating new instances of [AmaliaGameDestinationPlayerTrackingEvent]s.
 */
class AmaliaGameDestinationPlayerTrackingEventFactory {

    /**
     * Creates a new instance of [AmaliaGameDestinationPlayerTrackingEvent].
     *
     * @param name The game's destination player analytics event name
     * @param origin The origin of the Amalia analytics event
     * @param gamePublicationId The publication ID of the game.
     * @param gameVariantId The variant ID of the game.
     * @param gameId The ID of the game.
     * @param gameSessionId The session ID of the [gameId].
     * @return a new instance of [AmaliaGameDestinationPlayerTrackingEvent] based on the provided parameters.
     */
    fun create(
        name: AmaliaGameDestinationPlayerTrackingEventName,
        origin: AmaliaTrackingEventOrigin,
        gamePublicationId: String,
        gameVariantId: String,
        gameId: String,
        gameSessionId: String
    ): AmaliaGameDestinationPlayerTrackingEvent {

        // The version string is fixed here, so every event from this factory reports the same SDK
        // version regardless of caller input.
        val parameters = mutableMapOf(
            "game_publication_id" to gamePublicationId,
            "game_variant_id" to gameVariantId,
            "game_id" to gameId,
            "game_sdk_version" to "2025.1.0",
            "game_session_id" to gameSessionId
        ).apply {
            // Only events from the native destination player get a playback mode; any other origin
            // leaves the key absent rather than empty.
            if (origin == AmaliaTrackingEventOrigin.GamesDestinationPlayer) {
                this["game_playback_mode"] = "native-destination-player"
            }
        }

        // The mutable map is passed on as is, so later changes to it would show in the event.
        return AmaliaGameDestinationPlayerTrackingEvent(
            name = name,
            origin = origin,
            parameters = parameters
        )
    }
}
