package nl.garnolin.mcdpg.amalia.video.player.coordinator

import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerFactory

/**
 * Takes a VideoPlayerFactory through its constructor and keeps it private from callers.
 */
class VideoPlayerCoordinatorFactory internal constructor(
    private val videoPlayerFactory: VideoPlayerFactory
)
