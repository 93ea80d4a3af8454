package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the progress repository in the same shape as the result factory: the publication
 * repository, a progress DAO and two converters.
 */
internal class AmaliaGamesPublicationProgressRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): AmaliaGamesPublicationProgressRepository {
        // Depends on AmaliaGamesPublicationRepository being resolvable, so a failure there also
        // fails this factory.
        return AmaliaGamesPublicationProgressRepository(
            publicationRepository = scope.get<AmaliaGamesPublicationRepository>(),
            progressDao = scope.get<GamePublicationProgressDao>(),
            progressDomainConverter = scope.get<GamePublicationProgressConverter>(),
            progressEntityConverter = scope.get<GamePublicationProgressEntityConverter>(),
        )
    }
}
