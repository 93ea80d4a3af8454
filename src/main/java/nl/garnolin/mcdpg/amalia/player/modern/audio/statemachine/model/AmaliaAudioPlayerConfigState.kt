package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume

/**
 * Settings of an audio player that outlive a single playback state.
 */
public data class AmaliaAudioPlayerConfigState(
    val volume: AmaliaPlayerVolume,
    val speed: AmaliaPlayerSpeed,
)
