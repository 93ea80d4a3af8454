package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.notification

import android.content.Context
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider

@OptIn(UnstableApi::class)
internal class MediaNotificationProvider(
    private val notificationCommandProvider: MediaSessionAvailableCommandProvider,
    private val customActionButtonProvider: MediaCustomActionButtonProvider,
    context: Context,
    module: AmaliaPlayerModernAudioModule
) : DefaultMediaNotificationProvider(context) {

    init {
        // Set once at construction, so every notification from this provider uses the module's
        // icon.
        setSmallIcon(module.mediaNotificationIcon)
    }

    override fun getMediaButtons(
        session: MediaSession,
        playerCommands: Player.Commands,
        customLayout: ImmutableList<CommandButton>,
        showPauseButton: Boolean
    ): ImmutableList<CommandButton> {
        // Override playerCommands with the commands configured for the media notification.
        return super.getMediaButtons(
            session,
            notificationCommandProvider.getPlayerCommandsForMediaNotification(),
            customLayout,
            showPauseButton
        )
    }

    override fun addNotificationActions(
        mediaSession: MediaSession,
        mediaButtons: ImmutableList<CommandButton>,
        builder: NotificationCompat.Builder,
        actionFactory: MediaNotification.ActionFactory
    ): IntArray {
        // Reorder the icons of the media notification so the play/pause button comes right
        // after the seekBackward button.
        // TODO investigate further to see if we can fix the order of the icons in the media
        // notification.
        val playPauseButton = mediaButtons.firstOrNull({ it.playerCommand == Player.COMMAND_PLAY_PAUSE })
        // Without a play/pause button the buttons are passed on in their original order.
        var buttons = mediaButtons
        if (playPauseButton != null) {
            val buttonsList = mediaButtons.toMutableList()
            // Removed before searching, so the index is taken from the list without play/pause and
            // index + 1 lands directly after seekBackwards.
            buttonsList.remove(playPauseButton)

            val commandButton = customActionButtonProvider.seekBackwards
            val index = buttonsList.indexOfFirst {
                it == commandButton
            }
            // If seekBackwards is not in the list, indexOfFirst returns -1, so play/pause is
            // inserted at index 0 and ends up first.
            buttonsList.add(index + 1, playPauseButton)
            buttons = ImmutableList.copyOf(buttonsList)
        }
        return super.addNotificationActions(mediaSession, buttons, builder, actionFactory)
    }
}
