package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom

import android.os.Bundle
import androidx.media3.session.SessionCommand

/**
 * Maps between [MediaCustomAction] and [SessionCommand] for use in media sessions.
 *
 * This class converts string-based action identifiers into fully initialized
 * [SessionCommand] instances, and can also extract the corresponding
 * [MediaCustomAction] from an incoming command.
 *
 * Used to register and handle custom commands like Forward, Rewind, and Speed.
 *
 * @see [SessionCommand]
 * @see [MediaCustomAction]
 */
class MediaCustomActionSessionCommandMapper() {
    /**
     * Commands whose customAction matches no MediaCustomAction yield null.
     */
    fun fromSessionCommand(command: SessionCommand): MediaCustomAction? = MediaCustomAction.fromId(command.customAction)
    /**
     * The command is built with empty extras, so the action id is the only thing that identifies
     * it.
     */
    fun toSessionCommand(action: MediaCustomAction): SessionCommand = SessionCommand(
        action.id,
        Bundle.EMPTY
    )
}
