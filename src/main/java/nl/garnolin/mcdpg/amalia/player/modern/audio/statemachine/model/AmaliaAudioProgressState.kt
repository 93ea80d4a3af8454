package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgressState

/**
 * Audio playback states that carry progress.
 */
sealed interface AmaliaAudioProgressState : AmaliaProgressState
