package nl.garnolin.mcdpg.amalia.player.modern.audio.player

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.core.player.AmaliaPlayer

interface AmaliaAudioPlayer : AmaliaPlayer<AmaliaAudioPlayable, AmaliaAudioPlayerPlaybackState, AmaliaAudioPlayerState> {

    /**
     * Defaults to resuming from the current position, so a bare play() after pause continues where
     * playback stopped.
     */
    fun play(startPosition: AmaliaAudioPlayerStartPosition = AmaliaAudioPlayerStartPosition.Resume)

    override val state: AmaliaAudioPlayerState

    val playable: AmaliaAudioPlayable
    /**
     * Emits each state change; replays the latest one to new collectors.
     */
    val stateFlow: Flow<AmaliaAudioPlayerState>
}
