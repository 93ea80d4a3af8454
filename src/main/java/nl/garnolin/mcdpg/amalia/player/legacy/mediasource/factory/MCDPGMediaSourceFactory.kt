package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.factory

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource

/**
 * Entry point for the client app to create media sources for the player.
 */
class MCDPGMediaSourceFactory {
    fun createMyChannelsVideo(mcId: String): MyChannelsMediaSource = MyChannelsMediaSource.Factory().create(mcId)
}
