package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DynamicTouchPointsMemoryCacheDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Creates a new touch points cache on each call. The repository only shares it if this is
     * registered as a single.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any =
        DynamicTouchPointsMemoryCache()
}
