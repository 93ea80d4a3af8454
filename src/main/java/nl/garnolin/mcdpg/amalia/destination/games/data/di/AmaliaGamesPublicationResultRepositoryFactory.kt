package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the result repository on top of the publication repository, a Room-style DAO and two
 * converters.
 */
internal class AmaliaGamesPublicationResultRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): AmaliaGamesPublicationResultRepository {
        // AmaliaGamesPublicationRepository must be resolvable here, so its own factory's
        // dependencies are needed before this one can succeed.
        return AmaliaGamesPublicationResultRepository(
            publicationRepository = scope.get<AmaliaGamesPublicationRepository>(),
            resultDao = scope.get<GamePublicationResultDao>(),
            resultDomainConverter = scope.get<GamePublicationResultConverter>(),
            resultEntityConverter = scope.get<GamePublicationResultEntityConverter>(),
        )
    }
}
