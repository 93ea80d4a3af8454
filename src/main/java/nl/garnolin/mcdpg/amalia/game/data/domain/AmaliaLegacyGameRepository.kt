package nl.garnolin.mcdpg.amalia.game.data.domain

import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.network.LegacyGameApi
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Serves games from cache first, and only hands out games whose status is Published.
 */
class AmaliaLegacyGameRepository internal constructor(
    private val api: LegacyGameApi,
    private val cache: GameCache,
    private val mapper: GameMapper,
) {
    suspend fun getGame(id: String): AmaliaResult<AmaliaGame> {
        // A cache hit skips the network entirely, so a cached game is never refreshed by this
        // call.
        val game: AmaliaResult<AmaliaGame> = getGameCache(id) ?: getGameRemote(id)
        return when (game) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(game.e)
            is AmaliaResult.Success -> try {
                // The published check also runs on cached entries; unpublished games fail as not
                // found.
                AmaliaResult.Success(throwIfNotPublished(game.value))
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
        }
    }

    suspend fun getLatestGame(genreId: String): AmaliaResult<AmaliaGame> {
        val game = when (val result = api.getLatestGame(genreId)) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(mapper.mapToGenreException(genreId, result.e))
            is AmaliaResult.Success -> {
                // A successful call with no body means the genre has no latest game, reported as
                // genre not found.
                result.value?.let {
                    toDomainAndCacheResult(
                        it
                    )
                }
                    ?: AmaliaResult.Failure(AmaliaGenreNotFoundException(genreId))
            }
        }

        return when (game) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(game.e)
            is AmaliaResult.Success -> try {
                AmaliaResult.Success(throwIfNotPublished(game.value))
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
        }
    }

    private fun getGameCache(id: String): AmaliaResult<AmaliaGame>? {
        return cache.get(id)?.let { AmaliaResult.Success(it) }
    }

    private suspend fun getGameRemote(id: String): AmaliaResult<AmaliaGame> {
        return when (val result = api.getGame(id)) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(mapper.mapToGameException(id, result.e))
            is AmaliaResult.Success -> toDomainAndCacheResult(result.value)
        }
    }

    /**
     * A mapping failure becomes a Failure result, and the game is cached only when mapping
     * succeeds.
     */
    private fun toDomainAndCacheResult(dto: GameDto): AmaliaResult<AmaliaGame> =
        try {
            val game = mapper.mapToDomain(dto)
            // Caches before the published check, so unpublished games are stored too and rejected
            // on every read.
            cache.set(game)
            AmaliaResult.Success(game)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }

    /**
     * Unpublished games raise the not-found exception, so callers cannot tell them apart from
     * missing ones.
     */
    private fun throwIfNotPublished(game: AmaliaGame): AmaliaGame {
        if (game.status != AmaliaGame.Status.Published) {
            throw AmaliaGameNotFoundException(game.id)
        }
        return game
    }
}
