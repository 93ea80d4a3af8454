package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom

import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlaybackSpeedProvider
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Executes playback logic for custom media actions like forward, rewind, and speed change.
 *
 * This class handles [MediaCustomAction] commands for the current [Player] instance,
 * applying seek or speed changes and invoking [AmaliaAudioPlayerModernControlTracking]
 * to record user interaction events.
 *
 * Only audio playables are supported.
 *
 * @param playableMediaItemMapper Maps the current [MediaItem] to an [AmaliaAudioPlayable].
 * @param controlTracking Tracks user-initiated control interactions.
 *
 * @see MediaCustomAction
 * @see AmaliaAudioPlayerModernControlTracking
 */
internal class MediaCustomActionHandler(
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    private val controlTracking: AmaliaAudioPlayerModernControlTracking
) {
    /**
     * Nothing happens when there is no current item or the mapper rejects it. In that case no
     * tracking event is sent and the player is not touched.
     */
    fun handle(customAction: MediaCustomAction, player: Player) {
        val playable = player.currentMediaItem?.let { playableMediaItemMapper.toPlayable(it) }
        if (playable == null) {
            log("MediaCustomActionHandler currently only supports audio playables")
            return
        }
        when (customAction) {
            MediaCustomAction.Forward -> {
                // The click is tracked before the seek runs, so the event belongs to the item that
                // was playing when the button was pressed.
                controlTracking.notifyControlClicked(playable, Control.NotificationForward)
                player.seekForward()
            }

            MediaCustomAction.Rewind -> {
                controlTracking.notifyControlClicked(playable, Control.NotificationRewind)
                player.seekBack()
            }

            MediaCustomAction.Speed -> {
                controlTracking.notifyControlClicked(playable, Control.PlaybackSpeed)
                // The next speed is derived from the player's live parameters rather than a cached
                // value, so repeated taps step through the sequence from the actual current speed.
                val speed = player.playbackParameters.speed
                player.setPlaybackSpeed(AmaliaPlaybackSpeedProvider.getNextPlaybackSpeed(AmaliaPlayerSpeed(speed)))
            }
        }
    }
}
