package nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory

/**
 * Creates the coordinator that hands out the local audio players.
 */
class LocalAudioPlayerCoordinatorFactory(
    private val audioPlayerFactory: AudioPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher,
) {
    fun create(): LocalAudioPlayerCoordinator = LocalAudioPlayerCoordinator(audioPlayerFactory, mainDispatcher)
}
