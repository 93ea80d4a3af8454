package nl.garnolin.mcdpg.amalia.destination.games.player.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerAuthFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerTracker
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider

/**
 * Koin module contributor: invoking it with a Module registers every player-screen dependency
 * there. All bindings are factories, so each lookup builds a new instance and nothing is shared
 * between screens.
 */
internal object GamesDestinationPlayerViewModule : (Module) -> Unit {
  override fun invoke(module: Module) {
    // Only the scope is used; any parameters passed when resolving the theme provider are ignored.
    module.factory<GameDestinationPlayerThemeProvider>(definition = GameDestinationPlayerThemeProviderDefinition)
    // The first constructor argument comes from the caller's parameters, not the graph, so
    // resolving this view model without passing a parameter fails at lookup.
    module.factory<GamesDestinationPlayerViewModel>(definition = GamesDestinationPlayerViewModelDefinition)
    // factoryOf resolves every constructor argument from the graph, so each dependency must itself
    // be registered.
    module.factoryOf(::ErrorSnackbarVisualsFactory)
    module.factoryOf(::ErrorToastFactory)
    module.factory<GamesDestinationPlayerTracker.Factory>(definition = GamesDestinationPlayerTrackerFactoryDefinition)
    module.factoryOf(::GamesDestinationPlayerAuthFactory)
    module.factoryOf(::AmaliaGamesDestinationPlayerFactory)
    module.factoryOf(::AmaliaGamesDestinationPlayerResultContract)
    module.factoryOf(::FontFamilyFactory)
  }
}
