package nl.garnolin.mcdpg.amalia.client.api

import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool

/**
 * Gives the host app the video players of Amalia, one per key.
 */
public class MCDPGAmaliaVideoPlayerPool(
    private val playerManagerPool: PlayerManagerPool,
) {
    /**
     * The player for [key]; the same key gives the same player while it exists.
     */
    public fun getPlayer(key: String): PlayerManager = playerManagerPool.getLegacyPlayerVideo(key)
}
