package nl.garnolin.mcdpg.amalia.player.modern.video.player

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.modern.video.mapper.VideoTrackMapper

/**
 * A track manager class responsible for managing the track selections of a video player.
 */
class VideoPlayerTrackManager () {

    /**
     * A factory class for creating [VideoPlayerTrackManager] instances.
     *
     * @param mainDispatcher The coroutine dispatcher to use for executing suspended operations on the main thread
     * @param trackMapper A track mapper for converting raw tracks to a more meaningful representation
     * @param trackStorage The track storage used for getting the stored tracks
     */
    class Factory(
        private val mainDispatcher: CoroutineDispatcher,
        private val trackMapper: VideoTrackMapper,
        private val trackStorage: VideoPlayerTrackStorage,
    )
}
