package nl.garnolin.mcdpg.amalia.player.modern.video.tracking

import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

/**
 * Reducer for managing video player tracking state.
 */
public class AmaliaVideoPlayerModernPlayerTrackingReducer {
    /**
     * Factory for creating [AmaliaVideoPlayerModernPlayerTrackingReducer] instances.
     *
     * @param dispatcher The dispatcher for sending tracking events.
     * @param trackingSceneProvider The provider for tracking scene information.
     * @param trackingKeyFactory The factory for generating tracking keys.
     * @param sessionIdFactory The factory for generating session IDs.
     * @param amaliaDelayedLoopableTaskFactory The factory for creating delayed loopable tasks.
     */
    public class Factory(
        private val dispatcher: AmaliaTrackingDispatcher,
        private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
        private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
        private val sessionIdFactory: AmaliaPlayerModernSessionIdProvider,
        private val amaliaDelayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
    )
}
