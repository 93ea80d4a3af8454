package nl.garnolin.mcdpg.amalia.miniplayer.ui.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.ActivePlayableState
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.ext.setNextPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

/**
 * Repository class that acts as a single source of truth for UI state
 */
internal class MiniplayerStateRepository(
    private val currentAudioPlayerHolder: AmaliaCurrentAudioPlayerProvider,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private val activePlayableStateFlowMutable = MutableStateFlow<ActivePlayableState?>(null)

    private var activePlayer: AmaliaAudioPlayer? = null
    private var observePlayerStateJob: Job? = null
    private val coroutineScope: CoroutineScope = CoroutineScope(ioDispatcher)

    val activePlayableStateFlow: StateFlow<ActivePlayableState?> =
        activePlayableStateFlowMutable.asStateFlow()

    init {
        val flow = currentAudioPlayerHolder.createCurrentPlayerFlow(coroutineScope)
        coroutineScope.launch {
            // Each new current player first disposes the previous one, so at most one player is
            // observed and held at a time.
            flow.collect { player ->
                disposeActivePlayer()

                activePlayer = player

                // null player means there is no current player
                if (player == null) {
                    // Clearing the state here hides the miniplayer; otherwise the last player's
                    // state would stay visible.
                    activePlayableStateFlowMutable.value = null
                } else {
                    observePlayerState(player)
                }
            }
        }
    }

    fun setNextPlaybackSpeed() {
        activePlayer?.setNextPlaybackSpeed()
    }

    fun togglePlayPause() {
        val currentPlayer = activePlayer ?: return
        // Only Paused, Completed and Playing react; taps during buffering, seeking, errors or when
        // inactive are ignored.
        when (currentPlayer.state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            -> {
                currentPlayer.play()
            }

            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            -> {
                currentPlayer.pause()
            }

            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Inactive,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            -> {
                // no-op
            }
        }
    }

    fun stop() {
        activePlayer?.stop()
    }

    private fun observePlayerState(player: AmaliaAudioPlayer) {
        // Cancels any earlier collector so two players never write into the same state flow.
        observePlayerStateJob?.cancel("observePlayerState invoked")
        observePlayerStateJob = coroutineScope.launch {
            player.stateFlow.collect { playerState ->
                activePlayableStateFlowMutable.value = ActivePlayableState(
                    playable = player.playable,
                    state = playerState,
                )
            }
        }
    }

    private fun disposeActivePlayer() {
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null

        // The repository disposes the player it replaces, so callers must not keep using an old
        // player after a switch.
        activePlayer?.dispose()
        activePlayer = null
    }
}
