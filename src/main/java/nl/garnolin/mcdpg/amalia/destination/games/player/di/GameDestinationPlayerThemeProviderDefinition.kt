package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the player theme provider. Themes data comes from the resolved module
 * instance rather than being passed in, so that module must already be registered in the scope.
 */
internal object GameDestinationPlayerThemeProviderDefinition :
    Function2<Scope, ParametersHolder, GameDestinationPlayerThemeProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameDestinationPlayerThemeProvider =
        GameDestinationPlayerThemeProvider(
            context = scope.get(),
            themeData = scope.get<AmaliaDestinationGamesPlayerModule>().themesData,
            fontFamilyFactory = scope.get(),
        )
}
