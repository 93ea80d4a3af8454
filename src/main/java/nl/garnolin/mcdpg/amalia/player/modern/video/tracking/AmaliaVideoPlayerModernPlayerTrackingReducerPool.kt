package nl.garnolin.mcdpg.amalia.player.modern.video.tracking

/**
 * Manages a pool of tracking reducers for video players.
 *
 * @constructor Creates an instance with the provided tracking reducer factory.
 *
 * @param videoTrackingReducerFactory The factory for creating tracking reducers.
 */
public class AmaliaVideoPlayerModernPlayerTrackingReducerPool(
    private val videoTrackingReducerFactory: AmaliaVideoPlayerModernPlayerTrackingReducer.Factory,
) {
    /**
     * Keyed by String; values are typed Any, so callers must cast what they read back from this
     * map.
     */
    private val videoTrackingReducers = mutableMapOf<String, Any>()
}
