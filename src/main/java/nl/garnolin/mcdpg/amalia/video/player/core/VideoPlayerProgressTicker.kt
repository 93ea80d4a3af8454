package nl.garnolin.mcdpg.amalia.video.player.core

/**
 * Holds no constructor state, so one instance can be shared through VideoPlayerFactory.
 */
internal class VideoPlayerProgressTicker {

    private companion object

}
