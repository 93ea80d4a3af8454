package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import java.util.concurrent.CopyOnWriteArrayList
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateDefault
import nl.garnolin.mcdpg.amalia.player.modern.core.statemachine.AmaliaPlayerStateMachine

class AmaliaAudioPlayerStateMachine internal constructor(
    val playable: AmaliaAudioPlayable,
    private val stateReducer: AmaliaAudioPlayerStateReducer,
) : AmaliaPlayerStateMachine {
    var state: AmaliaAudioPlayerState = AmaliaAudioPlayerStateDefault.createState(playable.mediaId)
        private set

    /**
     * Copy-on-write lets a listener add or remove listeners while it is being notified.
     */
    private val stateListeners: MutableList<AmaliaAudioPlayerStateListener> =
        CopyOnWriteArrayList()

    var startPosition: AmaliaAudioPlayerStartPosition = AmaliaAudioPlayerStartPosition.Resume

    fun onAction(action: AmaliaAudioPlayerStateAction) {
        // Every change goes through the reducer; the result always replaces the state, even when
        // it is equal to the old one.
        updateState(stateReducer.reduce(playable, state, action))
    }

    fun addStateListener(listener: AmaliaAudioPlayerStateListener) {
        stateListeners.add(listener)
        // The new listener gets the current state right away, so it never waits for the next
        // action.
        listener.onStateChange(state)
    }

    fun removeStateListener(listener: AmaliaAudioPlayerStateListener) {
        stateListeners.remove(listener)
    }

    /**
     * Disposing is just the Release action, so listeners hear Released before they are cleared.
     */
    override fun dispose() {
        onAction(AmaliaAudioPlayerStateAction.Release)
    }

    private fun updateState(newState: AmaliaAudioPlayerState) {
        // Store the new state for external observers
        state = newState

        // Notify all external state listeners
        stateListeners.forEach { listener -> listener.onStateChange(newState) }

        when (newState.playbackState) {
            // If this player is released, clear the state listeners
            is AmaliaAudioPlayerPlaybackState.Inactive.Released -> {
                // Cleared only after notifying, so listeners see Released. Listeners added later
                // still receive the current state once.
                stateListeners.clear()
            }

            // Keep the listeners
            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped,
            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted -> {}

            // Player is doing stuff, nothing special needed
            is AmaliaAudioPlayerPlaybackState.Content -> {}
        }
    }
}
