package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds short bundles dimensions from the same screen size provider as recently played, so both
 * follow the same screen sizing.
 */
internal class HomeShortBundlesDimensionsThemeDataDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HomeShortBundlesDimensionsThemeData.Factory =
        HomeShortBundlesDimensionsThemeData.Factory(scope.get<HomePageScreenSizeDimensionProvider>())
}
