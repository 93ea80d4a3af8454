package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerState

/**
 * Snapshot of one audio player for one media item, combining its configuration with its playback
 * state so a single value describes the whole player.
 */
public data class AmaliaAudioPlayerState(
    val mediaId: String,
    val playerConfigState: AmaliaAudioPlayerConfigState,
    override val playbackState: AmaliaAudioPlayerPlaybackState
) : AmaliaPlayerState<AmaliaAudioPlayerPlaybackState>
