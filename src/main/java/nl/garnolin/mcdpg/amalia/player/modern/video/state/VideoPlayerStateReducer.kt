package nl.garnolin.mcdpg.amalia.player.modern.video.state

import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.AmaliaPlaybackExceptionMapper

/**
 * Reducer for managing video player state transitions.
 *
 * @constructor Creates a video player state reducer.
 *
 * @param exceptionMapper The mapper for handling playback exceptions.
 */
internal class VideoPlayerStateReducer(
    private val exceptionMapper: AmaliaPlaybackExceptionMapper,
)
