package nl.garnolin.mcdpg.amalia.player.common.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * The video player (ExoPlayer) failed to play; [cause] is the player's exception.
 */
public open class AmaliaVideoExoException(
    override val cause: Exception?,
    errorCode: Int = ERROR_CODE_VIDEO_PLAYBACK,
) : AmaliaException("VideoExo", errorCode, true)
