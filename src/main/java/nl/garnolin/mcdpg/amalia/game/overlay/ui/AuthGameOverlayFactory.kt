package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGameAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayLandscapeFullscreenActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayTabletStyle

object AuthGameOverlayFactory {

    // Intent to initiate an Auth activity that will redirect to the the game overlay.
    fun createAuthGameOverlayIntent(context: Context, config: GameOverlayConfig): Intent {
        // The gate receives the game id as its auth content plus the queued follow-up, so the
        // overlay only opens after authentication.
        return AmaliaAuthGateActivity.newIntent(
            context,
            MCDPGGameAuthContent(config.gameId),
            createIntentStack(context, config),
        )
    }

    /**
     * The queue holds a single action; once the auth gate completes, it starts the game container
     * activity.
     */
    private fun createIntentStack(context: Context, config: GameOverlayConfig): AmaliaAuthActionQueue {
        return AmaliaAuthActionQueue(
            listOf(
                AmaliaAuthAction.StartIntent(AmaliaAuthAction.StartIntent.Type.Activity, createGameContainerIntent(context, config)),
            ),
        )
    }

    private fun createGameContainerIntent(context: Context, config: GameOverlayConfig): Intent {
        // The game's own orientation picks the host: landscape games get the fullscreen landscape
        // activity, everything else the regular overlay activity.
        return if (config.isLandscape) {
            createLandscapeFullscreenIntent(context, config)
        } else {
            createOverlayIntent(context, config)
        }.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    private fun createOverlayIntent(context: Context, config: GameOverlayConfig): Intent {
        // The style comes from Koin at call time, so creating an overlay intent before Koin is set
        // up fails at requireKoin.
        val style =
            AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaOverlayStyleFactory>()
                .getTabletAwareStyle(
                    AmaliaOverlayTabletStyle.Fullscreen,
                    false,
                )
        return AmaliaOverlayActivity.createIntent(
            context,
            GameOverlayFragment::class.java,
            bundleOf("ARG_GAME_OVERLAY_CONFIG" to config),
            style,
        )
    }

    private fun createLandscapeFullscreenIntent(context: Context, config: GameOverlayConfig): Intent {
        return AmaliaOverlayLandscapeFullscreenActivity.createIntent(
            context,
            GameOverlayFragment::class.java,
            bundleOf("ARG_GAME_OVERLAY_CONFIG" to config),
        )
    }
}
