package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import androidx.media3.common.PlaybackException

import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume

/**
 * Used to change player state
 */
public sealed interface AmaliaAudioPlayerStateAction {
    public data class SetPlaybackSpeed(val speed: AmaliaPlayerSpeed) : AmaliaAudioPlayerStateAction

    public data class SetVolume(val volume: AmaliaPlayerVolume) : AmaliaAudioPlayerStateAction

    /**
     * Target position in milliseconds.
     */
    public data class Seek(val position: Long) : AmaliaAudioPlayerStateAction

    public object Release : AmaliaAudioPlayerStateAction

    public object Stop : AmaliaAudioPlayerStateAction

    public object Pause : AmaliaAudioPlayerStateAction

    /**
     * Carries the raw player state as an integer with both playing flags, since playWhenReady can
     * be true while isPlaying is false.
     */
    public data class PlayerStateChange(
        val state: Int,
        val isPlaying: Boolean,
        val playWhenReady: Boolean,
    ) : AmaliaAudioPlayerStateAction

    /**
     * Periodic playback update; bufferedFraction is a share of duration, so 0.5 means half is
     * buffered.
     */
    public data class Progress(
        val position: Long,
        val duration: Long,
        val bufferedFraction: Float,
        val isLive: Boolean,
    ) : AmaliaAudioPlayerStateAction

    /**
     * Wraps the media3 playback failure so reducers can react to it.
     */
    public data class Error(val exception: PlaybackException) : AmaliaAudioPlayerStateAction
}
