package nl.garnolin.mcdpg.amalia.player.common.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * The audio player (ExoPlayer) failed to play; [cause] is the player's exception.
 */
public class AmaliaAudioExoException(override val cause: Exception?) :
    AmaliaException("AudioExo", ERROR_CODE_AUDIO_PLAYBACK, true)
