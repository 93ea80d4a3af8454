package nl.garnolin.mcdpg.amalia.player.modern.video.tracking

/**
 * Observes and tracks state changes in the video player.
 */
public class AmaliaVideoPlayerModernTrackingStateObserver {
    /**
     * Factory for creating [AmaliaVideoPlayerModernTrackingStateObserver] instances.
     *
     * @param trackingReducerPool The pool of tracking reducers for managing tracking state.
     */
    public class Factory(
        private val trackingReducerPool: AmaliaVideoPlayerModernPlayerTrackingReducerPool,
    )
}
