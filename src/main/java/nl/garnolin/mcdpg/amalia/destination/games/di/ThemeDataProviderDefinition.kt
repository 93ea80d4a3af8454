package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition building a ThemeDataProvider; both dependencies must already be registered in
 * the same scope, or resolution throws when this runs.
 */
internal class ThemeDataProviderDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ThemeDataProvider = ThemeDataProvider(
        scope.get<ThemeDataFactory>(),
        scope.get<AmaliaDestinationGamesModule>()
    )
}
