package nl.garnolin.mcdpg.amalia.video.player.state

import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.AmaliaPlaybackExceptionMapper

/**
 * Keeps the exception mapper for reducing playback errors; nothing in this class reads it.
 */
internal class VideoPlayerStateReducer(
    private val exceptionMapper: AmaliaPlaybackExceptionMapper
)
