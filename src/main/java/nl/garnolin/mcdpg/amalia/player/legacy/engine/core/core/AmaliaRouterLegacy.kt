package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.core

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

/**
 * Opens the fullscreen player for a player key. The screen to open is set by the ui module that
 * provides it; without one, nothing opens.
 */
object AmaliaRouterLegacy {
    var fullscreenIntentCreator: ((Context) -> Intent)? = null

    internal fun requestFullscreen(playerManager: PlayerManagerLegacy?) {
        requestFullscreen(playerManager?.key ?: return)
    }

    fun requestFullscreen(playerKey: String) {
        val context = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<Context>()
        val intent = fullscreenIntentCreator?.invoke(context) ?: return
        intent.putExtra("ARG_PLAYER_KEY", playerKey)
        intent.putExtra("ARG_STARTUP_MODE", "STARTUP_MODE_FROM_CONTROLS")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
