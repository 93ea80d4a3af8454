package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.destination.common.ui.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.destination.common.ui.di.getDestinationCommonUiModules
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.MCDPGDestinationSpacingProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

/**
 * AmaliaDestinationCommonUiModule is responsible for setting up and maintaining a list of
 * modules to be used in the Amalia Destination ecosystem. This includes Koin dependencies.
 *
 * @param spacingProvider  Lets client customize spacing
 */

public class AmaliaDestinationCommonUiModule(
    val spacingProvider: MCDPGDestinationSpacingProvider = MCDPGDestinationSpacingProvider(),
) : AmaliaModule {
    /**
     * Returns the same list instance on every call, so the Koin definitions are built once,
     * however often the module is asked.
     */
    override fun provideKoinModules(): List<Module> = getDestinationCommonUiModules()

    /**
     * The set of other modules this one depends on comes from generated code.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    /**
     * Nothing needs installing here: every dependency is supplied through Koin.
     */
    override fun install(context: Context) = Unit

    override fun onRegistered() {
    }
}
