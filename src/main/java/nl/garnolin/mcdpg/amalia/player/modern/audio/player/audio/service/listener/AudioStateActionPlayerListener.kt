package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.listener

import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.core.common.AmaliaLoggingMedia3PlayerListener

/**
 * A [Player.Listener] that observes low-level player events and forwards relevant playback change
 * events as [AmaliaAudioPlayerStateAction]s for inclusion in the Amalia state machine.
 *
 * This bridges routine playback callbacks into the app's player state layer, so the
 * state machine can make decisions based on playback state, errors, volume, or speed changes.
 *
 * Logging is disabled for this listener.
 *
 * @param player The [Player] instance being observed.
 * @param onAction Callback invoked with a derived [AmaliaAudioPlayerStateAction].
 */
internal class AudioStateActionPlayerListener(
    private val player: Player,
    private val onAction: (AmaliaAudioPlayerStateAction) -> Unit,
) :
    AmaliaLoggingMedia3PlayerListener() {

    /**
     * Playback state and playWhenReady are read from the player at callback time, so each action
     * carries a full snapshot rather than just the changed field.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        onAction(
            AmaliaAudioPlayerStateAction.PlayerStateChange(
                state = player.playbackState,
                isPlaying = isPlaying,
                playWhenReady = player.playWhenReady
            )
        )
    }

    /**
     * This also emits a PlayerStateChange, so one transition can produce two actions when
     * isPlaying changes as well. The state machine must tolerate the duplicates.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        onAction(
            AmaliaAudioPlayerStateAction.PlayerStateChange(
                state = playbackState,
                isPlaying = player.isPlaying,
                playWhenReady = player.playWhenReady
            )
        )
    }

    override fun onPlayerError(error: PlaybackException) {
        // Errors are forwarded unchanged for the state machine to handle.
        super.onPlayerError(error)
        onAction(AmaliaAudioPlayerStateAction.Error(error))
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
        onAction(AmaliaAudioPlayerStateAction.SetVolume(AmaliaPlayerVolume(volume)))
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Only the speed is forwarded. Pitch changes in the same parameters are not passed on.
        super.onPlaybackParametersChanged(playbackParameters)
        onAction(
            AmaliaAudioPlayerStateAction.SetPlaybackSpeed(AmaliaPlayerSpeed(playbackParameters.speed))
        )
    }

    /**
     * Overridden so the logging base class stays silent for these frequent callbacks.
     */
    override fun shouldLog(): Boolean = false
}
