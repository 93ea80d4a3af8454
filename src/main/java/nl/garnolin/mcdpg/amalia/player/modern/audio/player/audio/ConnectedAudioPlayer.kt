package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaController
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.util.platform.logging.LogLevel
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * [ConnectedAudioPlayer] is associated to a [PlayableMediaController], which is a MediaController connected to a specific [AmaliaAudioPlayable].
 * Its state is kept in a state machine taken from the shared [AmaliaAudioPlayerStateMachinePool].
 */
internal class ConnectedAudioPlayer(
    playable: AmaliaAudioPlayable,
    private val mediaController: PlayableMediaController,
    private val stateMachinePool: AmaliaAudioPlayerStateMachinePool,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * The state machine comes from the shared pool, so other players for the same playable may see
     * the same state. Setting it to null on dispose turns every public call into a no-op.
     */
    private var stateMachine: AmaliaAudioPlayerStateMachine? = stateMachinePool.getOrCreateStateMachine(playable)
    private val coroutineScope = CoroutineScope(mainDispatcher)
    private val addedStateListeners = mutableListOf<AmaliaAudioPlayerStateListener>()

    /**
     * Play does not go through runAction. It stores the start position and hands the full current
     * state to the controller, whether or not it owns the shared player.
     */
    fun play(startPosition: AmaliaAudioPlayerStartPosition) {
        val stateMachine = stateMachine ?: return
        stateMachine.startPosition = startPosition
        mediaController.play(stateMachine.state)
    }

    fun pause() {
        runAction(AmaliaAudioPlayerStateAction.Pause) { it.pause() }
    }

    fun stop() {
        runAction(AmaliaAudioPlayerStateAction.Stop) { it.stop() }
    }

    fun seek(positionMillis: Long) {
        runAction(AmaliaAudioPlayerStateAction.Seek(positionMillis)) { it.seekTo(positionMillis) }
    }

    fun setPlaybackSpeed(speed: AmaliaPlayerSpeed) {
        runAction(AmaliaAudioPlayerStateAction.SetPlaybackSpeed(speed)) { it.setPlaybackSpeed(speed.speed) }
    }

    fun dispose() {
        val stateMachine = stateMachine ?: return
        coroutineScope.cancel("Player disposed")
        // Listeners get a Released state built from a copy, so the pooled state machine itself
        // stays untouched for other players.
        val state = stateMachine.state.copy(playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Released())
        addedStateListeners.forEach { stateListener ->
            this.stateMachine?.removeStateListener(stateListener)
            stateListener.onStateChange(state)
        }
        addedStateListeners.clear()
        this.stateMachine = null
    }

    fun addStateListener(stateListener: AmaliaAudioPlayerStateListener) {
        val stateMachine = stateMachine ?: return
        // Tracked here so dispose can detach only this player's listeners from the shared machine.
        addedStateListeners.add(stateListener)
        stateMachine.addStateListener(stateListener)
    }

    /**
     * By default, every interaction run the same action on the state machine.
     * Only the [updatePlayer] function differs:
     * If the underlying [PlayableMediaController] owns the shared player, [updatePlayer] is executed directly on it.
     * Otherwise only the state machine is updated and the action is queued.
     */
    private fun runAction(
        action: AmaliaAudioPlayerStateAction,
        updatePlayer: (PlayableMediaController) -> Unit,
    ) {
        val stateMachine = stateMachine ?: return
        // The state machine is updated first and always, so the queued state is correct even when
        // the player is not owned.
        stateMachine.onAction(action)
        when (mediaController.ownsSharedPlayer()) {
            true -> log("Owns player! Running action immediately: $action", LogLevel.INFO).also { updatePlayer(mediaController) }
            false -> log("Does not currently own player! Action has been queued: $action", LogLevel.INFO)
        }
    }
}
