package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Repository that accesses the games destination BFF to retrieve [GamePublication] data.
 *
 * @param api API to retrieve data from.
 * @param cache Cache of [GamePublication] models.
 * @param publicationConverter Converter from the API response to [GamePublication].
 * @param exceptionConverter Converter applied to the [Throwable] of a failed retrieval.
 */
class AmaliaGamesPublicationRepository(
    private val api: GamesDestinationBffApi.Publication,
    private val cache: GamePublicationMemoryCache,
    private val publicationConverter: GamePublicationConverter,
    private val exceptionConverter: GamePublicationExceptionConverter
) {
    /**
     * Retrieves a [GamePublication] based on the given [publicationId].
     * A cached publication is returned without calling the API; a publication retrieved from the API is cached.
     *
     * @param publicationId The ID of the publication to retrieve.
     * @return An [AmaliaResult] containing the [GamePublication] if the operation was successful, or a [Throwable] if an error occurred.
     */
    suspend fun getPublication(publicationId: String): AmaliaResult<GamePublication> {
        // A cache hit returns at once, so neither the API nor exceptionConverter is involved for a
        // cached publication.
        val cached = findCachedPublication(publicationId)
        if (cached != null) return cached

        val result: AmaliaResult<GamePublication> = when (val response = api.getPublication(publicationId)) {
            is AmaliaResult.Success -> try {
                val publication = publicationConverter.from(dto = response.value)
                // Only a publication that converted successfully is cached. A response that fails
                // conversion is fetched from the API again on the next call.
                cache.put(model = publication)
                AmaliaResult.Success(publication)
            } catch (e: Exception) {
                // A converter exception becomes a Failure here instead of escaping, so callers
                // only ever receive an AmaliaResult.
                AmaliaResult.Failure(e)
            }

            is AmaliaResult.Failure -> AmaliaResult.Failure(response.e)
        }

        // API failures and conversion failures both pass through exceptionConverter with the
        // publication id, so callers get the same failure shape for either cause.
        return when (result) {
            is AmaliaResult.Success -> result
            is AmaliaResult.Failure -> AmaliaResult.Failure(
                exceptionConverter.from(publicationId = publicationId, error = result.e)
            )
        }
    }

    private fun findCachedPublication(id: String): AmaliaResult<GamePublication>? {
        return cache.get(id)?.let { AmaliaResult.Success(it) }
    }
}
