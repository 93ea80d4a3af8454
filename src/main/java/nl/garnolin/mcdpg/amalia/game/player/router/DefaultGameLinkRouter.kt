package nl.garnolin.mcdpg.amalia.game.player.router

import android.app.Activity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter

/**
 * Default implementation of the [MCDPGGameLinkRouter] that routes links to the browser.
 */
class DefaultGameLinkRouter : MCDPGGameLinkRouter {
    override fun onOpenLink(activity: Activity, link: String) {
        // Resolves the router on every link, so opening a link before Koin is started fails here.
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<BrowserIntentRouter>()
            .openBrowser(activity, link)
    }
}
