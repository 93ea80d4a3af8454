package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/**
 * Creates a state machine per playable, all sharing one reducer.
 */
internal class AmaliaAudioPlayerStateMachineFactory(private val stateReducer: AmaliaAudioPlayerStateReducer) {
    fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayerStateMachine = AmaliaAudioPlayerStateMachine(playable, stateReducer)
}
