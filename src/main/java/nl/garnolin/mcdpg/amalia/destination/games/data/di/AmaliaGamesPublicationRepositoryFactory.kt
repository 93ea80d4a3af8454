package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the publication repository; params are ignored and every dependency comes from the scope
 * by type.
 */
internal class AmaliaGamesPublicationRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): AmaliaGamesPublicationRepository {
        // The memory cache is whatever instance the scope returns, so sharing it between
        // repositories depends on how it is registered.
        return AmaliaGamesPublicationRepository(
            api = scope.get<GamesDestinationBffApi.Publication>(),
            cache = scope.get<GamePublicationMemoryCache>(),
            publicationConverter = scope.get<GamePublicationConverter>(),
            exceptionConverter = scope.get<GamePublicationExceptionConverter>(),
        )
    }
}
