package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundles
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameFeatured
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePlaylists
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.map

/**
 * Repository for the games destination; fetches data from the API and converts it to domain models.
 */
class AmaliaGamesDestinationRepository(
    private val api: GamesDestinationBffApi.Destination,
    private val recentlyPlayedOptionsCache: RecentlyPlayedOptionItemMemoryCache,
    private val recentlyPlayedOptionsConverter: RecentlyPlayedOptionsConverter,
    private val featuredConverter: GameFeaturedConverter,
    private val gameShortBundlesConverter: GameShortBundlesConverter,
    private val gameBundleConverter: GameBundleConverter,
    private val playlistsConverter: GamePlaylistsConverter,
    private val detailsConverter: GameDetailsConverter
) {

    /**
     * Unlike recently played options, bundle details and the calls below are fetched on every call
     * and never cached here.
     */
    suspend fun getBundleDetails(bundleId: String): AmaliaResult<GameBundleDetails> {
        return api.getBundle(bundleId).map(gameBundleConverter::from)
    }

    /**
     * The id is passed to the API as given.
     */
    suspend fun getDetails(gameId: String): AmaliaResult<GameDetails> {
        return api.getDetails(gameId).map(detailsConverter::from)
    }

    /**
     * Explore bundles come from the short bundles endpoint and are converted into GameBundles.
     */
    suspend fun getExploreBundles(): AmaliaResult<GameBundles> {
        return api.getShortBundles().map(gameShortBundlesConverter::from)
    }

    /**
     * Featured content is fetched fresh on every call.
     */
    suspend fun getFeatured(): AmaliaResult<GameFeatured> {
        return api.getFeatured().map(featuredConverter::from)
    }

    /**
     * Playlists are fetched fresh on every call.
     */
    suspend fun getPlaylists(): AmaliaResult<GamePlaylists> {
        return api.getPlaylists().map(playlistsConverter::from)
    }

    suspend fun getRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptions> {
        // Served from memory first; the API is called only while the cache holds no options, and
        // this class never clears or refreshes a cached value.
        return findRecentlyPlayedOptionsCache() ?: fetchAndCacheRecentlyPlayedOptions()
    }

    /**
     * Returns null when nothing is cached, so the elvis in getRecentlyPlayedOptions falls through
     * to a network fetch.
     */
    private fun findRecentlyPlayedOptionsCache(): AmaliaResult.Success<RecentlyPlayedOptions>? {
        return recentlyPlayedOptionsCache.options?.let { options -> AmaliaResult.Success(options) }
    }

    /**
     * Nothing guards concurrent callers, so calls made before the first fetch stores its options
     * each hit the API, and the last one to finish sets the cache.
     */
    private suspend fun fetchAndCacheRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptions> {
        // Converting and caching happen in the same mapping step, so a failure in either yields a Failure.
        return api.getRecentlyPlayedOptions()
            .map { dto ->
                recentlyPlayedOptionsConverter.from(dto).also { options ->
                    recentlyPlayedOptionsCache.options = options
                }
            }
    }
}
