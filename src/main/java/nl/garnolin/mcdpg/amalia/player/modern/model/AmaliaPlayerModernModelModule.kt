package nl.garnolin.mcdpg.amalia.player.modern.model

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.player.modern.model.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.model.di.playerModernModelModules
import org.koin.core.module.Module

public object AmaliaPlayerModernModelModule : AmaliaModule {

    /**
     * Supplies the Koin modules that resolve this module object from the registry.
     */
    override fun provideKoinModules(): List<Module> = playerModernModelModules

    /**
     * Dependencies come from a generated set, so they are not listed by hand here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    /**
     * Intentionally empty; this module needs no setup at install or registration.
     */
    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
