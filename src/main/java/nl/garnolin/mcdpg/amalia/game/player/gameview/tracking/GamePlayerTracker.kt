package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

/**
 * Forwards game events to onTrackEvent and emits GameHeartbeat every ten seconds between start and
 * stop of the heartbeat.
 */
public class GamePlayerTracker internal constructor(
    delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
    coroutineContext: CoroutineContext,
    private val onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
) {

    public companion object {
        private val heartbeatInterval = 10.toDuration(DurationUnit.SECONDS)
    }

    public class Factory(
        private val onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
        private val delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
    ) {

        public fun create(coroutineContext: CoroutineContext): GamePlayerTracker = GamePlayerTracker(
            delayedLoopableTaskFactory = delayedLoopableTaskFactory,
            coroutineContext = coroutineContext,
            onTrackEvent = onTrackEvent,
        )
    }

    /**
     * Int.MAX_VALUE repeats keeps the heartbeat going until stopTrackGameHeartbeat is called,
     * about 680 years at ten seconds apiece.
     */
    private val heartbeatRunner = delayedLoopableTaskFactory.create(
        coroutineContext = coroutineContext,
        interval = heartbeatInterval,
        iterations = Int.MAX_VALUE,
        task = ::onHeartbeat,
    )

    public fun trackGamePlayInitiated() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GamePlayInitiated)
    }

    public fun trackGameStarted() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameStarted)
    }

    public fun trackGameEnded() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameEnded)
    }

    public fun trackGameShare() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameShare)
    }

    public fun trackGameAdStarted() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameAdStarted)
    }

    public fun trackGameAdEnded() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameAdEnded)
    }

    /**
     * Heartbeats run on the coroutineContext given at creation and stop only via
     * stopTrackGameHeartbeat.
     */
    public fun startTrackGameHeartbeat() {
        heartbeatRunner.start()
    }

    public fun stopTrackGameHeartbeat() {
        heartbeatRunner.stop()
    }

    /**
     * Called by heartbeatRunner on each interval tick.
     */
    fun onHeartbeat() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameHeartbeat)
    }
}
