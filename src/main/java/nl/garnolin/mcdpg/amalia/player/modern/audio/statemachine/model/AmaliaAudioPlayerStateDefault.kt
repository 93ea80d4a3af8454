/*
 * Builds the first state for a media id from fixed values, so only the media id differs between
 * calls.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolumeDefault

/**
 * The state an audio player starts in: unstarted, full volume, normal speed.
 */
internal object AmaliaAudioPlayerStateDefault {
    /**
     * Every call builds new objects, including a new Unstarted instance, so states for different
     * media never share one.
     */
    fun createState(mediaId: String): AmaliaAudioPlayerState = AmaliaAudioPlayerState(
        mediaId = mediaId,
        playerConfigState = AmaliaAudioPlayerConfigState(
            volume = AmaliaPlayerVolumeDefault.ON,
            speed = AmaliaPlayerSpeed(1.0f),
        ),
        playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Unstarted(),
    )
}
