package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [HomePlaylistsThemeData.Factory] with the screen-size dimension
 * provider injected.
 * Registered as a `factory` so each call produces a new instance.
 */
internal class HomePlaylistsDefinition : (Scope, ParametersHolder) -> HomePlaylistsThemeData.Factory {
    /**
     * Resolves the [HomePageScreenSizeDimensionProvider] from the Koin scope and
     * injects it into a new [HomePlaylistsThemeData.Factory].
     *
     * @param scope the current Koin [Scope] used to resolve the screen-size provider.
     * @param parameters unused; present to conform to the factory-definition signature.
     * @return a new [HomePlaylistsThemeData.Factory] instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomePlaylistsThemeData.Factory {
        // Unlike the featured and news item definitions, this one takes the screen-size provider
        // directly, with no separate dimensions factory in between. The lookup throws if the
        // provider is not registered in the scope.
        val screenSizeDimensionProvider = scope.get<HomePageScreenSizeDimensionProvider>()
        return HomePlaylistsThemeData.Factory(screenSizeDimensionProvider)
    }
}
