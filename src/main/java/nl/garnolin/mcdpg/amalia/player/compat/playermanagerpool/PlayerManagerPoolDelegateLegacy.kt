package nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.compat.mapper.PlayerManagerMapper
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerPoolLegacy

class PlayerManagerPoolDelegateLegacy internal constructor(
    private val pool: PlayerManagerPoolLegacy,
    private val mapper: PlayerManagerMapper
) : PlayerManagerPoolDelegate {

    fun getNewOrExistingPlayer(
        key: String,
        type: PlaybackType,
        preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)?
    ): PlayerManager {

        val newOrExistingPlayer = pool.getNewOrExistingPlayer(
            key = key,
            type = type,
            preAutoPlayCheck = preAutoPlayCheck?.let {{
                    // The legacy pool hands over its own manager type, so it is wrapped before the
                    // caller's check runs; a null check stays null so the pool skips it.
                    playerManagerLegacy -> it(mapper.toCompatPlayerManager(playerManagerLegacy))
            }}
        )

        // The returned wrapper is new on each call even when the pool reuses an existing legacy
        // player.
        return mapper.toCompatPlayerManager(newOrExistingPlayer)
    }
}
