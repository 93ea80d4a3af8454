package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Once a value is cached, the API is not called again through this repository.
 */
class DynamicTouchPointsRepository(
    private val api: GamesDestinationBffApi.DynamicTouchPoints,
    private val cache: DynamicTouchPointsMemoryCache,
    private val converter: DynamicTouchPointsConverter
) {

    suspend fun getDynamicTouchPoints(): AmaliaResult<DynamicTouchPoints> {
        // A cached value short-circuits the network call; there is no expiry here.
        findCached()?.let { return it }
        return when (val result = api.getDynamicTouchPoints()) {
            is AmaliaResult.Success -> {
                // A converter exception propagates uncaught here, unlike the news repository, and
                // leaves the cache unchanged.
                val dynamicTouchPoints = converter.from(result.value)
                // Only successful conversions are cached; failures are retried on the next call.
                cache.dynamicTouchPoints = dynamicTouchPoints
                AmaliaResult.Success(dynamicTouchPoints)
            }

            is AmaliaResult.Failure -> result
        }
    }

    private fun findCached(): AmaliaResult<DynamicTouchPoints>? {
        return cache.dynamicTouchPoints
            ?.let { AmaliaResult.Success(it) }
    }
}
