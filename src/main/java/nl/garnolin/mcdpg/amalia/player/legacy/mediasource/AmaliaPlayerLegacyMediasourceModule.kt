package nl.garnolin.mcdpg.amalia.player.legacy.mediasource

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.player.legacy.mediasource.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.di.playerLegacyMediasourceModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

public object AmaliaPlayerLegacyMediasourceModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> {
        return playerLegacyMediasourceModules
    }

    /**
     * Dependencies come from generated code, so this list follows the build setup rather than
     * being hand-maintained.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    /**
     * Registration and install need no setup here; all wiring is supplied through the Koin modules
     * above.
     */
    override fun onRegistered() {
    }

    override fun install(context: Context) {
    }
}
