package nl.garnolin.mcdpg.amalia.game.overlay.ui

import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventName

/**
 * A tracker for the game overlay.
 */
public class GameOverlayTracker(
    private val config: GameOverlayConfig,
    private val eventFactory: AmaliaLegacyGameTrackingEventFactory,
    private val dispatcher: AmaliaLegacyGameTrackingDispatcher,
) {
    /**
     * Track when the overlay is closed.
     */
    public fun trackOnClose() {
        // Closing the overlay is reported as GameStop, not as a game-ended event.
        track(AmaliaLegacyGameTrackingEventName.GameStop)
    }

    /**
     * Track when the game is shared.
     */
    public fun trackOnShare() {
        // This reports the same event name as a GameShare event forwarded from the player, so the
        // two sources can't be told apart here.
        track(AmaliaLegacyGameTrackingEventName.GameShare)
    }

    /**
     * Forward tracking events originating from the game player.
     */
    public fun trackOnPlayerEvent(event: AmaliaGamePlayerTrackingEvent) {
        // This `when` is used as an expression, so adding a player event without mapping it stops
        // compilation instead of dropping the event.
        track(
            when (event) {
                AmaliaGamePlayerTrackingEvent.GamePlayInitiated -> AmaliaLegacyGameTrackingEventName.GamePlay
                AmaliaGamePlayerTrackingEvent.GameStarted -> AmaliaLegacyGameTrackingEventName.GameStarted
                AmaliaGamePlayerTrackingEvent.GameHeartbeat -> AmaliaLegacyGameTrackingEventName.GameHeartbeat
                AmaliaGamePlayerTrackingEvent.GameEnded -> AmaliaLegacyGameTrackingEventName.GameEnded
                AmaliaGamePlayerTrackingEvent.GameShare -> AmaliaLegacyGameTrackingEventName.GameShare
                AmaliaGamePlayerTrackingEvent.GameAdStarted -> AmaliaLegacyGameTrackingEventName.GameAdStarted
                AmaliaGamePlayerTrackingEvent.GameAdEnded -> AmaliaLegacyGameTrackingEventName.GameAdEnded
            },
        )
    }

    /**
     * Every event carries the GameOverlay origin plus the game and session ids from the config, so
     * all events from one overlay share one session id.
     */
    private fun track(eventName: AmaliaLegacyGameTrackingEventName) {
        dispatcher.dispatch(
            eventFactory.create(
                name = eventName,
                origin = AmaliaTrackingEventOrigin.GameOverlay,
                gameId = config.gameId,
                gameSessionId = config.sessionId,
            ),
        )
    }
}
