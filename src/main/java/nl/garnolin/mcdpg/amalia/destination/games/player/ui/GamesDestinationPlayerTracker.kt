package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventName

/**
 * Amalia player tracker: dispatches tracking events based on [AmaliaGamePlayerTrackingEvent]s or other player events.
 */
internal class GamesDestinationPlayerTracker private constructor(
    private val defaultTrackingParams: DefaultTrackingParams,
    private val eventFactory: AmaliaGameDestinationPlayerTrackingEventFactory,
    private val dispatcher: AmaliaGameDestinationPlayerTrackingDispatcher,
    private val logEventUsecase: ReportGamesDestinationPlayerLogEventUsecase,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Closing the player is reported as GameStop, which is distinct from the GameEnded event the
     * game itself emits.
     */
    fun trackOnClose() {
        track(AmaliaGameDestinationPlayerTrackingEventName.GameStop)
    }

    /**
     * Produces the same event name as the GameShare player event, so a share from both paths is
     * tracked twice.
     */
    fun trackOnShare() {
        track(AmaliaGameDestinationPlayerTrackingEventName.GameShare)
    }

    /**
     * Suspends only for GameStarted; every other player event is mapped and dispatched without
     * switching context. The when is exhaustive, so a new player event type will not compile until
     * it gets a mapping here.
     */
    suspend fun trackOnPlayerEvent(event: AmaliaGamePlayerTrackingEvent) {
        val eventName = when (event) {
            AmaliaGamePlayerTrackingEvent.GamePlayInitiated -> AmaliaGameDestinationPlayerTrackingEventName.GamePlay
            AmaliaGamePlayerTrackingEvent.GameHeartbeat -> AmaliaGameDestinationPlayerTrackingEventName.GameHeartbeat
            AmaliaGamePlayerTrackingEvent.GameEnded -> AmaliaGameDestinationPlayerTrackingEventName.GameEnded
            AmaliaGamePlayerTrackingEvent.GameShare -> AmaliaGameDestinationPlayerTrackingEventName.GameShare
            AmaliaGamePlayerTrackingEvent.GameAdStarted -> AmaliaGameDestinationPlayerTrackingEventName.GameAdStarted
            AmaliaGamePlayerTrackingEvent.GameAdEnded -> AmaliaGameDestinationPlayerTrackingEventName.GameAdEnded
            AmaliaGamePlayerTrackingEvent.GameStarted -> {
                // Only GameStarted is also sent to the log-event use case, and that report is
                // awaited on the IO dispatcher before the tracking event is dispatched. A failure
                // there propagates and skips the tracking call below.
                withContext(ioDispatcher) {
                    logEventUsecase.reportEvent(AmaliaGameDestinationPlayerTrackingEventName.GameStarted.eventName)
                }
                AmaliaGameDestinationPlayerTrackingEventName.GameStarted
            }
        }

        track(eventName)
    }

    /**
     * Every event carries the same origin and the four ids fixed when this tracker was built, so
     * one tracker instance covers a single game session.
     */
    private fun track(eventName: AmaliaGameDestinationPlayerTrackingEventName) {
        eventFactory.create(
            name = eventName,
            origin = AmaliaTrackingEventOrigin.GamesDestinationPlayer,
            gamePublicationId = defaultTrackingParams.gamePublicationId,
            gameVariantId = defaultTrackingParams.gameVariantId,
            gameId = defaultTrackingParams.gameId,
            gameSessionId = defaultTrackingParams.gameSessionId
        ).run(dispatcher::dispatch)
    }

    /**
     * Ids copied unchanged into every event built by this tracker.
     */
    data class DefaultTrackingParams(
        val gameSessionId: String,
        val gamePublicationId: String,
        val gameVariantId: String,
        val gameId: String
    )

    /**
     * The constructor is private, so trackers are built only here. The session id always comes
     * from the config rather than from the caller.
     */
    class Factory(
        private val config: GamePlayerConfig,
        private val eventFactory: AmaliaGameDestinationPlayerTrackingEventFactory,
        private val dispatcher: AmaliaGameDestinationPlayerTrackingDispatcher,
        private val logEventUsecase: ReportGamesDestinationPlayerLogEventUsecase,
        private val ioDispatcher: CoroutineDispatcher
    ) {

        fun create(
            gamePublicationId: String,
            gameVariantId: String,
            gameId: String
        ): GamesDestinationPlayerTracker {
            val params = DefaultTrackingParams(
                gameSessionId = config.sessionId,
                gamePublicationId = gamePublicationId,
                gameVariantId = gameVariantId,
                gameId = gameId
            )

            return GamesDestinationPlayerTracker(
                params,
                eventFactory,
                dispatcher,
                logEventUsecase,
                ioDispatcher
            )
        }
    }
}
