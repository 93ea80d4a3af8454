package nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager

class PlayerManagerPool(
    private val playerManagerPoolDelegateLegacy: PlayerManagerPoolDelegateLegacy
) {

    /**
     * Only the legacy delegate is listed for now, so anything iterating all pools sees exactly one
     * entry.
     */
    private val allPlayerPools = listOf(playerManagerPoolDelegateLegacy)

    fun getLegacyPlayerVideo(
        key: String,
        preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)? = null
    ): PlayerManager {
        // Always requests Video playback; the key decides whether an existing player is reused or
        // a new one is created.
        return playerManagerPoolDelegateLegacy.getNewOrExistingPlayer(key, PlaybackType.Video, preAutoPlayCheck)
    }
}
