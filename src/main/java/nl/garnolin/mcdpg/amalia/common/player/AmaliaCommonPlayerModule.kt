package nl.garnolin.mcdpg.amalia.common.player

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.common.player.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.common.player.di.commonPlayerModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

public object AmaliaCommonPlayerModule : AmaliaModule {

    /**
     * Exposes the shared list from the di package, so this module's graph is defined in one place
     * and loaded as given.
     */
    override fun provideKoinModules(): List<Module> {
        return commonPlayerModule
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    /**
     * Installation needs no setup here, so this is intentionally empty; registration alone makes
     * the bindings available.
     */
    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
