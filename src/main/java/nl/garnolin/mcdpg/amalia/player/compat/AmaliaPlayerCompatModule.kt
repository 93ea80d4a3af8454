package nl.garnolin.mcdpg.amalia.player.compat

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.player.compat.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.compat.di.playerCompatModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Singleton module exposing the compat Koin modules; install and registration hooks do nothing.
 */
public object AmaliaPlayerCompatModule : AmaliaModule {

    override fun provideKoinModules(): List<Module> {
        return playerCompatModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        // Dependencies come from a generated class, not from this file.
        return RequiredDependenciesGenerated.modules
    }

    override fun install(context: Context) {}

    override fun onRegistered() {}

}
