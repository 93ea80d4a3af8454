package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller

import androidx.media3.session.MediaController
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder

/**
 * Holds the shared owner holder and mapper so every controller created compares against the same
 * ownership state.
 */
internal class PlayableMediaControllerFactory(
    private val sharedPlayerOwner: AudioSharedPlayerOwnerHolder,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper
) {

    /**
     * Each call builds a fresh controller; several may wrap the same MediaController for different
     * playables.
     */
    fun create(
        playable: AmaliaAudioPlayable,
        mediaController: MediaController
    ) = PlayableMediaController(
        playable = playable,
        mediaController = mediaController,
        sharedPlayerOwner = sharedPlayerOwner,
        playableMediaItemMapper = playableMediaItemMapper
    )
}
