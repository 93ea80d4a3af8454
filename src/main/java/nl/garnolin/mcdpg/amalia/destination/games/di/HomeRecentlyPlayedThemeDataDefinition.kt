package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds recently played theme data on top of the dimensions factory, so resolving this also
 * resolves that definition first.
 */
internal class HomeRecentlyPlayedThemeDataDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HomeRecentlyPlayedThemeData.Factory =
        HomeRecentlyPlayedThemeData.Factory(scope.get<HomeRecentlyPlayedDimensionsThemeData.Factory>())
}
