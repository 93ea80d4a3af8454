package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [HomeFeaturedDimensionsThemeData.Factory] with the screen-size dimension
 * provider injected.
 * Registered as a `factory` so each call produces a new instance.
 */
internal class HomeFeaturedDimensionsDefinition : (Scope, ParametersHolder) -> HomeFeaturedDimensionsThemeData.Factory {
    /**
     * Resolves the [HomePageScreenSizeDimensionProvider] from the Koin scope and
     * injects it into a new [HomeFeaturedDimensionsThemeData.Factory].
     *
     * @param scope the current Koin [Scope] used to resolve the screen-size provider.
     * @param parameters unused; present to conform to the factory-definition signature.
     * @return a new [HomeFeaturedDimensionsThemeData.Factory] instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeFeaturedDimensionsThemeData.Factory {
        // HomePageScreenSizeDimensionProvider is the same provider type injected into the news
        // item and playlists definitions, so changing how it is registered affects all three
        // home-page dimension consumers, not only featured items. Resolution throws if it is not
        // registered in this scope.
        val screenSizeDimensionProvider = scope.get<HomePageScreenSizeDimensionProvider>()
        return HomeFeaturedDimensionsThemeData.Factory(screenSizeDimensionProvider)
    }
}
