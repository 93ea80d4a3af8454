package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command

import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommands
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomAction
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper

/**
 * Provides [Player.Commands] and [SessionCommands] that should be available in certain places for the media session,
 * like notification, auto, etc.
 */
internal class MediaSessionAvailableCommandProvider(
    private val customActionSessionCommandMapper: MediaCustomActionSessionCommandMapper
) {

    /**
     * Only play/pause, reading the current item and seeking within it are exposed, so the
     * notification offers no next or previous controls.
     */
    @OptIn(UnstableApi::class)
    fun getPlayerCommandsForMediaNotification(): Player.Commands =
        Player.Commands.Builder()
            .addAll(
                Player.COMMAND_PLAY_PAUSE,
                Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
                Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
            ).build()

    @OptIn(UnstableApi::class)
    fun getAllCustomSessionCommands(): SessionCommands {
        // Every custom action is included, so adding one to MediaCustomAction.all exposes it
        // everywhere this result is used.
        val customSessionCommands = MediaCustomAction.all.map(customActionSessionCommandMapper::toSessionCommand)
        return SessionCommands.Builder().apply {
            customSessionCommands.forEach(::add)
        }.build()
    }

    @OptIn(UnstableApi::class)
    fun getSessionCommandsForAndroidAuto(): SessionCommands {
        // Starts from the library defaults so Android Auto keeps standard browsing and playback
        // commands alongside the custom actions.
        val defaultSessionAndLibrarySessionCommands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS
        val customSessionCommands = getAllCustomSessionCommands()
        return defaultSessionAndLibrarySessionCommands.buildUpon().apply {
            // The commands are added to a copy made by buildUpon, so the shared default constant
            // is left unchanged.
            customSessionCommands.commands.forEach(::add)
        }.build()
    }
}
