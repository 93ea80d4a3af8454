package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [DetailPageThemeData.Factory] with the screen-size dimension provider injected.
 * Registered as a `factory` so each call produces a new instance.
 */
internal class DetailPageDefinition : (Scope, ParametersHolder) -> DetailPageThemeData.Factory {
    /**
     * Resolves the [DetailPageScreenSizeDimensionProvider] from the Koin scope and
     * injects it into a new [DetailPageThemeData.Factory].
     *
     * @param scope the current Koin [Scope] used to resolve the screen-size provider.
     * @param parameters unused; present to conform to the factory-definition signature.
     * @return a new [DetailPageThemeData.Factory] instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DetailPageThemeData.Factory {
        // This uses the detail-page provider type, not HomePageScreenSizeDimensionProvider, so it
        // needs its own Koin registration. Resolution throws if that registration is absent, even
        // when the home-page provider is present.
        val screenSizeDimensionProvider = scope.get<DetailPageScreenSizeDimensionProvider>()
        return DetailPageThemeData.Factory(screenSizeDimensionProvider)
    }
}
