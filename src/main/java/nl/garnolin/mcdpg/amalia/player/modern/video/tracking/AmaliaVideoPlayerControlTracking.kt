package nl.garnolin.mcdpg.amalia.player.modern.video.tracking

/**
 * Tracking implementation for video player user interaction events.
 *
 * @constructor Creates an instance with the provided tracking reducer pool.
 *
 * @param trackingReducerPool The pool of tracking reducers for managing tracking state.
 */
public class AmaliaVideoPlayerControlTracking(
    private val trackingReducerPool: AmaliaVideoPlayerModernPlayerTrackingReducerPool,
)
