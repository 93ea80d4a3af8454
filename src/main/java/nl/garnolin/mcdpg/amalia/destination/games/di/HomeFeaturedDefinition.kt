package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [HomeFeaturedThemeData.Factory] with the dimensions factory injected.
 * Registered as a `factory` so each call produces a new instance.
 */
internal class HomeFeaturedDefinition : (Scope, ParametersHolder) -> HomeFeaturedThemeData.Factory {
    /**
     * Resolves the [HomeFeaturedDimensionsThemeData.Factory] from the Koin scope
     * and injects it into a new [HomeFeaturedThemeData.Factory].
     *
     * @param scope the current Koin [Scope] used to resolve dependencies.
     * @param parameters unused; present to conform to the factory-definition signature.
     * @return a new [HomeFeaturedThemeData.Factory] instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeFeaturedThemeData.Factory {
        // This chains through HomeFeaturedDimensionsDefinition, so resolving this factory also
        // resolves a HomePageScreenSizeDimensionProvider indirectly. A missing registration
        // anywhere along that chain surfaces as a failure here.
        val homeFeaturedDimensionsThemeDataFactory = scope.get<HomeFeaturedDimensionsThemeData.Factory>()
        return HomeFeaturedThemeData.Factory(homeFeaturedDimensionsThemeDataFactory)
    }
}
