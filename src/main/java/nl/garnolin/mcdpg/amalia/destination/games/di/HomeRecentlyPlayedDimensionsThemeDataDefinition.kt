package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds recently played dimensions from the home page screen size provider; that provider must be
 * registered before this definition is resolved.
 */
internal class HomeRecentlyPlayedDimensionsThemeDataDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HomeRecentlyPlayedDimensionsThemeData.Factory =
        HomeRecentlyPlayedDimensionsThemeData.Factory(scope.get<HomePageScreenSizeDimensionProvider>())
}
