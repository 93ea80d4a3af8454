package nl.garnolin.mcdpg.amalia.player.compat.mapper

import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerDelegateLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

class PlayerManagerMapper {
    /**
     * Each call builds a new wrapper around the same legacy manager, so two calls with one legacy
     * instance give distinct PlayerManager objects sharing state.
     */
    internal fun toCompatPlayerManager(legacy: PlayerManagerLegacy): PlayerManager = PlayerManager(PlayerManagerDelegateLegacy(legacy))
}
