package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider

/**
 * Holds the shared controller provider, connected-player factory and dispatcher so each playable
 * gets its own player wired to the same dependencies.
 */
class AudioPlayerFactory internal constructor(
    private val mediaControllerProvider: AmaliaMediaControllerProvider,
    private val connectedAudioPlayerFactory: ConnectedAudioPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher
) {

    /**
     * Returns a new player on every call; each one connects to the controller on creation and must
     * be disposed by the caller.
     */
    fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayer {
        return AmaliaAudioPlayerImpl(
            playable = playable,
            mediaControllerProvider = mediaControllerProvider,
            connectedAudioPlayerFactory = connectedAudioPlayerFactory,
            mainDispatcher = mainDispatcher
        )
    }
}
