package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the destination repository from the Destination API, the recently played memory cache and
 * six converters, all taken from the scope.
 */
internal class AmaliaGamesDestinationRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): AmaliaGamesDestinationRepository {
        // Each dependency is resolved by type with scope.get, so any missing definition throws
        // during this call rather than later.
        return AmaliaGamesDestinationRepository(
            api = scope.get<GamesDestinationBffApi.Destination>(),
            recentlyPlayedOptionsCache = scope.get<RecentlyPlayedOptionItemMemoryCache>(),
            recentlyPlayedOptionsConverter = scope.get<RecentlyPlayedOptionsConverter>(),
            featuredConverter = scope.get<GameFeaturedConverter>(),
            gameShortBundlesConverter = scope.get<GameShortBundlesConverter>(),
            gameBundleConverter = scope.get<GameBundleConverter>(),
            playlistsConverter = scope.get<GamePlaylistsConverter>(),
            detailsConverter = scope.get<GameDetailsConverter>(),
        )
    }
}
