package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context

/**
 * Implemented by the host app to open its feedback screen from the games destination.
 */
fun interface MCDPGGamesDestinationPlayerFeedbackLauncher {
    fun launchFeedback(context: Context)
}
