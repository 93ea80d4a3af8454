package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the logs repository from the Logs API and two post DTO converters, one for logs and one
 * for image logs; params are ignored.
 */
internal class GamesLogsRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): GamesLogsRepository {
        // All three dependencies come from scope.get, so a missing registration throws here,
        // before the repository exists.
        return GamesLogsRepository(
            api = scope.get<GamesDestinationBffApi.Logs>(),
            logsPostDtoConverter = scope.get<LogsPostDtoConverter>(),
            imageLogPostDtoConverter = scope.get<ImageLogPostDtoConverter>(),
        )
    }
}
