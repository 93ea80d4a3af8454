package nl.pellatix.edition.entertainment.deeplink

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameIdResolverActivity
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig

/**
 * Opens games of the media SDK from the app.
 */
object GameHelper {
    /**
     * An intent that looks up the game (or a game of the genre) and opens it in the game overlay,
     * for the user with [userId] when one is logged in.
     */
    fun createGameOverlayIntent(
        context: Context,
        gameOverlayId: MCDPGGameOverlayId,
        params: Map<String, String>,
        userId: String?,
    ): Intent = GameIdResolverActivity.newIntent(
        context,
        InitGameOverlayConfig(id = gameOverlayId, gigyaUserId = userId, deeplinkParams = params),
    )
}
