package nl.garnolin.mcdpg.amalia.destination.games.player

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.destination.games.player.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.destination.games.player.di.gamesDestinationPlayerModules
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

/**
 * Holds the host-supplied theme data, user id provider and optional feedback launcher; other
 * classes in this module read them through the internal properties.
 */
public class AmaliaDestinationGamesPlayerModule(
    internal val themesData: MCDPGGameDestinationPlayerThemesData,
    internal val legacyGigyaUserIdProvider: () -> String?,
    internal val feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher?,
) : AmaliaModule {

    /**
     * Returns the shared games player Koin module list; the same list is handed out on every call.
     */
    override fun provideKoinModules(): List<Module> =
        gamesDestinationPlayerModules

    /** Called to allow the module to install additional components into the given [context]. */
    override fun install(context: Context) {
    }

    override fun onRegistered() {

    }

    /**
     * The dependency set is generated, so declare new module dependencies at their source rather
     * than editing it here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        RequiredDependenciesGenerated.modules
}
