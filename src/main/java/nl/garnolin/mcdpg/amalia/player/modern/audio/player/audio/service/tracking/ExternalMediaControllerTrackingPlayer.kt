/*
 * Wraps another Player so every command is forwarded unchanged, and only play and pause first try
 * to report a notification control. getSession is read at each call, so a session set up after
 * this player is built is still found. A control is reported only when the session's media
 * notification controller sent the command and an item is current, which the mapper turns into a
 * playable for the control tracking.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.tracking

import androidx.annotation.OptIn
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking

/**
 * The player the media session controls. Play and pause that come from the media notification are
 * tracked as notification controls; the app's own controls are tracked where they are clicked.
 */
@OptIn(UnstableApi::class)
internal class ExternalMediaControllerTrackingPlayer(
    player: Player,
    private val playableMediaMapper: AmaliaAudioPlayableMediaItemMapper,
    private val tracking: AmaliaAudioPlayerModernControlTracking,
    private val getSession: () -> MediaSession?,
) : ForwardingPlayer(player) {

    /**
     * Tracking runs before forwarding, and each failed check in it just returns, so a missing
     * session or item never stops the play from reaching the wrapped player.
     */
    override fun play() {
        trackNotificationControl(Control.NotificationPlay)
        super.play()
    }

    override fun pause() {
        trackNotificationControl(Control.NotificationPause)
        super.pause()
    }

    private fun trackNotificationControl(control: Control) {
        val session = getSession() ?: return
        val controller = session.controllerForCurrentRequest ?: return
        if (!session.isMediaNotificationController(controller)) return
        val mediaItem = currentMediaItem ?: return
        // If the mapper returns null, notifyControlClicked drops the event.
        tracking.notifyControlClicked(playableMediaMapper.toPlayable(mediaItem), control)
    }
}
