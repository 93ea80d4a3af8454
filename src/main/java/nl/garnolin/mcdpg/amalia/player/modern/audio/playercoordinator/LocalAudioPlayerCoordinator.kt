package nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

class LocalAudioPlayerCoordinator(
    private val audioPlayerFactory: AudioPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher,
) : AudioPlayerCoordinator {
    /**
     * This scope is never cancelled, so a watcher for a player that is never released stays
     * suspended.
     */
    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * Holds every player created here until it reports Released. It is touched only from getPlayer
     * and from coroutines on mainDispatcher.
     */
    private val allPlayers = mutableListOf<AmaliaAudioPlayer>()

    override fun getPlayer(playable: AmaliaAudioPlayable): AmaliaAudioPlayer {
        val audioPlayer = audioPlayerFactory.create(
            playable = playable,
        )
        // Added before the watcher is launched, so a quick release cannot run the removal ahead of
        // the add.
        addPlayerToPool(audioPlayer)

        // Drop the player from the pool once it has been released
        coroutineScope.launch {
            // firstOrNull suspends until a Released state arrives, or returns null if the flow
            // completes first; either way the player is removed after it.
            audioPlayer.stateFlow.firstOrNull { playerState ->
                playerState.playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Released
            }
            removePlayerFromPool(audioPlayer)
        }

        return audioPlayer
    }

    private fun addPlayerToPool(player: AmaliaAudioPlayer) {
        allPlayers.add(player)
    }

    private fun removePlayerFromPool(player: AmaliaAudioPlayer) {
        allPlayers.remove(player)
    }
}
