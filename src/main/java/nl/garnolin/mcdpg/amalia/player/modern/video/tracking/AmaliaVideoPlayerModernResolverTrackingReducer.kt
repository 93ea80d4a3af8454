package nl.garnolin.mcdpg.amalia.player.modern.video.tracking

import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

/**
 * Tracking reducer for the video resolver.
 */
public class AmaliaVideoPlayerModernResolverTrackingReducer {
    /**
     * Factory for creating [AmaliaVideoPlayerModernResolverTrackingReducer] instances.
     *
     * @param dispatcher The dispatcher for sending tracking events.
     * @param trackingSceneProvider The provider for tracking scene information.
     * @param trackingKeyFactory The factory for generating tracking keys.
     * @param sessionIdFactory The factory for generating session IDs.
     */
    public class Factory(
        private val dispatcher: AmaliaTrackingDispatcher,
        private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
        private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
        private val sessionIdFactory: AmaliaPlayerModernSessionIdProvider,
    )
}
