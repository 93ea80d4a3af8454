package nl.garnolin.mcdpg.amalia.player.common.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * The video player got an HTTP 404 for the stream.
 */
public class AmaliaVideoHttpNotFoundExoException(cause: Exception?) :
    AmaliaVideoExoException(cause, AmaliaException.ERROR_CODE_VIDEO_PLAYBACK_HTTP_NOT_FOUND)
