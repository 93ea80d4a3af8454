package nl.garnolin.mcdpg.amalia.game.player.router

import android.app.Activity

/**
 * Implemented by a host app that opens the links a game asks to open itself.
 */
fun interface MCDPGGameLinkRouter {
    fun onOpenLink(activity: Activity, link: String)
}
