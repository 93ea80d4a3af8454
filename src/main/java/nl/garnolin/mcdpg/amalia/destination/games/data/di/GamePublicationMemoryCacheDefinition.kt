package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GamePublicationMemoryCacheDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Returns a new cache on every invocation. Whether it is shared depends on how this definition
     * is registered.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any = GamePublicationMemoryCache()
}
