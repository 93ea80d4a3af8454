package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [HomeShortBundlesThemeData.Factory] with the dimensions factory injected.
 * Registered as a `factory` so each call produces a new instance.
 */
internal class HomeShortBundlesDefinition : (Scope, ParametersHolder) -> HomeShortBundlesThemeData.Factory {
    /**
     * Resolves the [HomeShortBundlesDimensionsThemeData.Factory] from the Koin scope
     * and injects it into a new [HomeShortBundlesThemeData.Factory].
     *
     * @param scope the current Koin [Scope] used to resolve dependencies.
     * @param parameters unused; present to conform to the factory-definition signature.
     * @return a new [HomeShortBundlesThemeData.Factory] instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeShortBundlesThemeData.Factory {
        // The dimensions factory is resolved afresh on every invocation. If it is registered as a
        // factory, each HomeShortBundlesThemeData.Factory receives its own instance rather than a
        // shared one, and a missing registration throws here.
        val homeShortBundlesDimensionsThemeDataFactory = scope.get<HomeShortBundlesDimensionsThemeData.Factory>()
        return HomeShortBundlesThemeData.Factory(homeShortBundlesDimensionsThemeDataFactory)
    }
}
