package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerVerifierActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig

/**
 * Starts a game through the verifier, which checks the publication before the player opens.
 */
class AmaliaGamesDestinationPlayerFactory {
    fun create(context: Context, config: AmaliaGamesDestinationPlayerConfig): Intent =
        GamesDestinationPlayerVerifierActivity.newIntent(context, config)
}
