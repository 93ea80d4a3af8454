package nl.garnolin.mcdpg.amalia.bff.network.client

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.bff.network.client.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.bff.network.client.di.bffNetworkClient
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Amalia Bff Network Client Module.
 */
public object AmaliaBffNetworkClientModule : AmaliaModule {
    override fun onRegistered() { /* no-op */ }

    override fun install(context: Context) { /* no-op */ }

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    /**
     * Dependencies come from the generated set, so adding a module dependency does not require
     * editing this file.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    /**
     * The Koin definitions for the network client are supplied here rather than in install, which
     * does nothing.
     */
    override fun provideKoinModules(): List<Module> = bffNetworkClient
}
