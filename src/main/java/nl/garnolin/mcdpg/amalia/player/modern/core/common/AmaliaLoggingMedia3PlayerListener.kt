package nl.garnolin.mcdpg.amalia.player.modern.core.common

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Logs each Media3 player callback while delegating to the default listener behaviour. Subclasses
 * decide through shouldLog whether anything is written.
 */
public abstract class AmaliaLoggingMedia3PlayerListener : Player.Listener {
    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
        logEvent("onCues: $cueGroup")
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        logEvent("onIsPlayingChanged: $isPlaying")
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        logEvent("onMediaItemTransition: $mediaItem, $reason")
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
        logEvent("onMediaMetadataChanged: $mediaMetadata")
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
        logEvent("onPlaybackParametersChanged: $playbackParameters")
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        logEvent("onPlaybackStateChanged: ${getStateName(playbackState)}")
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Passes the error as the log cause, so its stack trace is kept instead of being flattened
        // into the message.
        logEvent("onPlayerError", error)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
        // The error is null when it is cleared, and then the message is logged without a cause.
        logEvent("onPlayerErrorChanged", error)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        logEvent("onPositionDiscontinuity: ${oldPosition.positionMs}, ${newPosition.positionMs}, $reason")
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        logEvent("onTracksChanged: $tracks")
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        super.onTrackSelectionParametersChanged(parameters)
        logEvent("onTrackSelectionParametersChanged: $parameters")
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        logEvent("onVideoSizeChanged: $videoSize")
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
        logEvent("onVolumeChanged: $volume")
    }

    /**
     * Codes follow Media3's Player.STATE_* values 1 to 4. Any other code yields null, which the
     * log line prints as "null".
     */
    private fun getStateName(stateCode: Int) = when (stateCode) {
        1 -> "STATE_IDLE"
        2 -> "STATE_BUFFERING"
        3 -> "STATE_READY"
        4 -> "STATE_ENDED"
        else -> null
    }

    /**
     * Called once per event rather than cached, so a subclass can switch logging on or off while
     * the player runs.
     */
    abstract fun shouldLog(): Boolean

    /**
     * The message string is built before this check, so its cost is paid even when logging is off.
     */
    private fun logEvent(message: String, throwable: Throwable? = null) {
        if (shouldLog()) {
            log(message, throwable = throwable)
        }
    }
}
