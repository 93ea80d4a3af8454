package nl.garnolin.mcdpg.amalia.player.compat.router

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.core.AmaliaRouterLegacy

/**
 * Opens the fullscreen player; the ui module sets which screen that is.
 */
object AmaliaRouter {
    fun setFullscreenIntentCreator(creator: (Context) -> Intent) {
        AmaliaRouterLegacy.fullscreenIntentCreator = creator
    }

    fun requestFullscreen(playerManager: PlayerManager?) {
        AmaliaRouterLegacy.requestFullscreen(playerManager?.key ?: return)
    }
}
