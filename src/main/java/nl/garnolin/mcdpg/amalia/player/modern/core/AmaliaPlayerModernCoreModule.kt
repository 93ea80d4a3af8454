package nl.garnolin.mcdpg.amalia.player.modern.core

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.player.modern.core.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.core.di.playerModernCoreModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Supplies this module's Koin definitions and its required modules to the module system; install
 * and onRegistered do nothing here.
 */
public object AmaliaPlayerModernCoreModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> = playerModernCoreModules

    /**
     * The dependency set comes from generated code, so edit the source it is generated from rather
     * than this line.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {
    }

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    override fun onRegistered() {
    }
}
