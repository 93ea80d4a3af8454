package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RecentlyPlayedOptionItemMemoryCacheDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Creates a new recently-played cache on each call. Sharing depends on the single or factory
     * registration.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any =
        RecentlyPlayedOptionItemMemoryCache()
}
