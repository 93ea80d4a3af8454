package nl.garnolin.mcdpg.amalia.game.player.router

import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

class LinkRouter(
    gameUiModule: AmaliaGamePlayerModule,
    private val amaliaLifecycle: AmaliaLifecycle,
) {
    /**
     * Chosen once at construction; a link router set on the module later is ignored.
     */
    private val router: MCDPGGameLinkRouter = gameUiModule.linkRouter ?: DefaultGameLinkRouter()

    fun onOpenLink(link: String) {
        // The link is handed to the router only when the lifecycle supplies an activity.
        amaliaLifecycle.withActivity {
            router.onOpenLink(it, link)
        }
    }
}
