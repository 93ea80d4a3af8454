package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Context

/**
 * Implemented by the host app to open a url, such as a news item, from the games destination.
 */
fun interface MCDPGGamesDestinationUrlLauncher {
    fun onOpenUrl(context: Context, url: String)
}
