package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig

/**
 * Builds an intent that first passes the auth gate for the game's publication and then opens the
 * player.
 */
internal class GamesDestinationPlayerAuthFactory {

    fun create(
        context: Context,
        config: GamePlayerConfig
    ): Intent {
        return AmaliaAuthGateActivity.newIntent(
            context = context,
            authContent = MCDPGGamePublicationAuthContent(
                publicationId = config.publicationId
            ),
            intentStack = createIntentStack(context = context, config = config)
        )
    }

    /**
     * The queue holds one action: after authentication succeeds, start the player activity with
     * the same config.
     */
    private fun createIntentStack(context: Context, config: GamePlayerConfig) =
        AmaliaAuthActionQueue(
            queue = listOf(
                AmaliaAuthAction.StartIntent(
                    type = AmaliaAuthAction.StartIntent.Type.Activity,
                    intent = GamesDestinationPlayerActivity.createIntent(
                        context = context,
                        config = config
                    )
                )
            )
        )
}
