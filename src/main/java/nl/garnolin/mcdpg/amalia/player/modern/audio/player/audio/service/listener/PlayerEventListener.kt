package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.listener

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

/**
 * Reports the shared player's change of media item, and its stop (the player going idle).
 */
internal class PlayerEventListener(
    private val onCurrentMediaItemChange: (MediaItem?) -> Unit,
    private val onPlayerStop: () -> Unit,
) : Player.Listener {

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        onCurrentMediaItemChange(mediaItem)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_IDLE) onPlayerStop()
    }
}
