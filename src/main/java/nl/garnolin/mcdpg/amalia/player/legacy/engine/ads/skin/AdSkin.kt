package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin

import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

internal interface AdSkin {
    fun bindWith(playerManager: PlayerManagerLegacy)

    /**
     * Provides a list of views that are obstructions for friendly obstructions.
     *
     * These share the same purpose VIDEO_CONTROLS
     *
     */
    fun provideFriendlyObstructions(): List<FriendlyObstruction>

    /**
     * Does nothing when the player manager or its state machine is null, so a skin not yet bound
     * can call this safely without a check.
     */
    fun notifyControlClicked(playerManager: PlayerManagerLegacy?, control: Control) {
        playerManager?.stateMachine?.onControlClicked(control)
    }
}
