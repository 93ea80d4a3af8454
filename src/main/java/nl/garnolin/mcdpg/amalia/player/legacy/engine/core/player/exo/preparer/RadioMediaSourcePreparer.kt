package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.preparer

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem.AmaliaMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource

/**
 * Prepares a radio stream on the player of its manager; a radio stream is live, so no saved position is used.
 */
internal class RadioMediaSourcePreparer(
    private val playerManager: PlayerManagerLegacy,
    private val mediaItemMapper: AmaliaMediaItemMapper,
) {
    fun prepare(source: RadioMediaSource) {
        val item = mediaItemMapper.createMediaItem(source)
        if (item == null) {
            playerManager.stateMachine.onException(AmaliaAudioInvalidUrlSourceException())
            return
        }
        playerManager.player?.setMediaItem(item, usePersistentPosition = false, isLive = true)
    }
}
