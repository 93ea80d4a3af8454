package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.destination.games.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.destination.games.di.gamesDestinationModules
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

/**
 * Amalia module for the games destination.
 * @param themes The themes used by the games destination
 * @param feedbackLauncher Optional implementation of the player feedback handler
 * @param urlLauncher Optional implementation of the URL handler
 */
class AmaliaDestinationGamesModule(
    internal val themes: MCDPGGamesDestinationThemes,
    internal val feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher? = null,
    internal val urlLauncher: MCDPGGamesDestinationUrlLauncher? = null
) : AmaliaModule {
    /**
     * Returns the Koin modules for this destination; the constructor values are not passed in
     * here.
     */
    override fun provideKoinModules(): List<Module> = gamesDestinationModules

    /**
     * Modules this one depends on come from a generated list, so edit the source of that list, not
     * this line.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        RequiredDependenciesGenerated.modules

    /**
     * Nothing needs setting up with a context when the module is installed.
     */
    override fun install(context: Context) {
        /* no-op */
    }

    /**
     * No work is done when the module is registered.
     */
    override fun onRegistered() {
        /* no-op */
    }
}
