package nl.garnolin.mcdpg.amalia.video.player.core

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.video.player.mapper.VideoTrackMapper

/**
 * The private constructor means instances come only from Factory, which carries the dispatcher,
 * mapper and storage.
 */
internal class VideoPlayerTrackManager private constructor() {

    internal class Factory(
        private val mainDispatcher: CoroutineDispatcher,
        private val trackMapper: VideoTrackMapper,
        private val trackStorage: VideoPlayerTrackStorage,
    )
}
