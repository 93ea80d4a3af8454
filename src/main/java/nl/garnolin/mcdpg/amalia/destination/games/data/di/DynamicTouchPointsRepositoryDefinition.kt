package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds the repository from three dependencies resolved in the given scope.
 * The params holder is ignored, so every caller gets the same wiring.
 */
internal class DynamicTouchPointsRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any =
        DynamicTouchPointsRepository(
            scope.get<GamesDestinationBffApi.DynamicTouchPoints>(),
            scope.get<DynamicTouchPointsMemoryCache>(),
            scope.get<DynamicTouchPointsConverter>(),
        )
}
