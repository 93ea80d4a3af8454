package nl.garnolin.mcdpg.amalia.game.player

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.game.player.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.game.player.di.gameUiModules
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.AmaliaDebugBitmapLogger
import nl.garnolin.mcdpg.amalia.game.player.router.MCDPGGameLinkRouter
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

class AmaliaGamePlayerModule : AmaliaModule {
    /**
     * Either argument may be null. Both are only stored here, for other code in this module to
     * read.
     */
    constructor(linkRouter: MCDPGGameLinkRouter?, debugBitmapLogger: AmaliaDebugBitmapLogger? = null) {
        this.linkRouter = linkRouter
        this.debugBitmapLogger = debugBitmapLogger
    }

    internal val linkRouter: MCDPGGameLinkRouter?
    internal val debugBitmapLogger: AmaliaDebugBitmapLogger?

    override fun onRegistered() {
    }

    override fun install(context: Context) {}

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    /**
     * Koin definitions come only from gameUiModules; install and onRegistered add nothing.
     */
    override fun provideKoinModules(): List<Module> {
        return gameUiModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        // The dependency set is generated rather than listed by hand.
        return RequiredDependenciesGenerated.modules
    }
}
