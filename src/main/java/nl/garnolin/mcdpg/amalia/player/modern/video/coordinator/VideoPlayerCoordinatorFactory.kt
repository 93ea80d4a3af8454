package nl.garnolin.mcdpg.amalia.player.modern.video.coordinator

import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoPlayerFactory

/**
 * Built with a VideoPlayerFactory it keeps for its own use.
 */
internal class VideoPlayerCoordinatorFactory(
    private val videoPlayerFactory: VideoPlayerFactory,
) {

}
