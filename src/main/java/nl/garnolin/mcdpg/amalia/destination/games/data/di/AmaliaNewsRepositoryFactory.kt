package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the news repository from the News API and the news items converter; params are ignored.
 */
internal class AmaliaNewsRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): AmaliaNewsRepository {
        // Both dependencies are resolved by type, so a missing definition for either throws during
        // this call.
        return AmaliaNewsRepository(
            api = scope.get<GamesDestinationBffApi.News>(),
            newsItemConverter = scope.get<NewsItemsConverter>(),
        )
    }
}
