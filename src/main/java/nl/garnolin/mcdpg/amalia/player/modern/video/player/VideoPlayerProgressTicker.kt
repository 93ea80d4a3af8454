package nl.garnolin.mcdpg.amalia.player.modern.video.player

/**
 * A class responsible for periodically emitting progress events of the video player.
 */
class VideoPlayerProgressTicker {

    /**
     * A companion object for [VideoPlayerProgressTicker].
     */
    companion object
}
