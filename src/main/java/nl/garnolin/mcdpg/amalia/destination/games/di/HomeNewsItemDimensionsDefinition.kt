package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [HomeNewsItemDimensionsThemeData.Factory] with the screen-size dimension
 * provider injected.
 * Registered as a `factory` so each call produces a new instance.
 */
internal class HomeNewsItemDimensionsDefinition : (Scope, ParametersHolder) -> HomeNewsItemDimensionsThemeData.Factory {
    /**
     * Resolves the [HomePageScreenSizeDimensionProvider] from the Koin scope and
     * injects it into a new [HomeNewsItemDimensionsThemeData.Factory].
     *
     * @param scope the current Koin [Scope] used to resolve the screen-size provider.
     * @param parameters unused; present to conform to the factory-definition signature.
     * @return a new [HomeNewsItemDimensionsThemeData.Factory] instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeNewsItemDimensionsThemeData.Factory {
        // HomePageScreenSizeDimensionProvider is shared with the featured and playlists
        // definitions. Any change to its scoping, such as single versus factory, changes whether
        // these dimension factories observe one provider instance. A missing registration makes
        // this lookup throw.
        val screenSizeDimensionProvider = scope.get<HomePageScreenSizeDimensionProvider>()
        return HomeNewsItemDimensionsThemeData.Factory(screenSizeDimensionProvider)
    }
}
