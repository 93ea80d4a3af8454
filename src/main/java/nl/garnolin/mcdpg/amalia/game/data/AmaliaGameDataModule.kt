package nl.garnolin.mcdpg.amalia.game.data

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.game.data.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.game.data.di.gameDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

/**
 * Module implementation for the Game data layer functionality.
 *
 * This class provides dependency injection configuration for the game data components
 * using Koin. It handles the setup of required dependencies and modules for
 * game data access and management.
 *
 */
class AmaliaGameDataModule internal constructor(
    internal val gameApiToken: String,
    internal val isLegacyGameDeviceIdEnabled: Boolean = false
) : AmaliaModule {
    /**
     * The module returns the shared gameDataModules list, so every instance registers the same
     * definitions.
     */
    override fun provideKoinModules(): List<Module> = gameDataModules

    /**
     * Dependencies come from the generated set, so adding a required module belongs in that
     * generation, not here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    /**
     * Nothing needs installing; the token and flag are only read through the Koin definitions.
     */
    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
