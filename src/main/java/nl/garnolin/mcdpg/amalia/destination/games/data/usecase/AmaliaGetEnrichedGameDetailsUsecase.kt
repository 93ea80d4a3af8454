package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The use case that fetches game details including their related player state.
 *
 * @property destinationRepository The repository providing the game detail information.
 * @property resultRepository The repository responsible for providing the [GamePublicationResult]'s for the publication details.
 * @property progressRepository The repository responsible for providing the [GamePublicationProgress]'s for the publication details.
 * @property playerStateDao The DAO for interacting with the player state.
 * @property enricher Merges the player state, results and progress into the game details.
 */
internal class AmaliaGetEnrichedGameDetailsUsecase(
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val resultRepository: AmaliaGamesPublicationResultRepository,
    private val progressRepository: AmaliaGamesPublicationProgressRepository,
    private val playerStateDao: GamePlayerStateDao,
    private val enricher: GameDetailsWithStateEnricher,
) {

    /**
     * Retrieves the game details as a flow of [AmaliaResult] to handle the game details fetching states.
     *
     * @param gameId The ID of the game to fetch details for.
     * @return A [Flow] of [AmaliaResult] containing the game details.
     */
    fun getFlow(gameId: String): Flow<AmaliaResult<GameDetails>> {
        // Only one details request is made per collection, and flatMapLatest swaps to the combined
        // state flow for that result, so later emissions come only from player state, results and
        // progress.
        return getGameDetailsFlow(gameId)
            .flatMapLatest {
                combineGameStateFlow(it)
            }
    }

    /**
     * Fetches the game details flow for a given game ID.
     *
     * @param gameId The ID of the game.
     * @return A [Flow] of [AmaliaResult] containing the game details.
     */
    private fun getGameDetailsFlow(gameId: String): Flow<AmaliaResult<GameDetails>> {
        // The repository call runs only when the flow is collected, and it runs again on every new
        // collection.
        return flow {
            emit(destinationRepository.getDetails(gameId))
        }
    }

    /**
     * Combines the [GameDetails] with the player states, publication results and publication progress of their publications.
     *
     * @param detailsResult The result from the game details flow.
     * @return A [Flow] of [AmaliaResult] containing the enriched game details, or the original failure.
     */
    private fun combineGameStateFlow(detailsResult: AmaliaResult<GameDetails>): Flow<AmaliaResult<GameDetails>> {
        return when (detailsResult) {
            is AmaliaResult.Success -> {
                val details = detailsResult.value
                // The IDs are collected across every variant, so one query per source covers all
                // publications of the game.
                val publicationIds = details.getAllPublicationIds()
                val playerStateFlow = playerStateDao.getByIds(publicationIds)
                val resultFlow = resultRepository.getByPublicationIds(publicationIds)
                val progressFlow = progressRepository.getByPublicationIds(publicationIds)

                // combine waits until each of the three flows has emitted once before producing
                // anything, then re-enriches the same details snapshot whenever any one of them
                // emits again.
                combine(playerStateFlow, resultFlow, progressFlow) { playerStates, results, progress ->
                    val detailsWithState = enricher.enrichDetailsWithState(details, playerStates, results, progress)
                    AmaliaResult.Success(detailsWithState)
                }
            }

            is AmaliaResult.Failure -> {
                // A failed details fetch is passed through unchanged and ends the flow without
                // querying player state, results or progress.
                flowOf(detailsResult)
            }
        }
    }

    private fun GameDetails.getAllPublicationIds(): List<String> {
        // Duplicate publication IDs across variants are kept, and a game with no variants or
        // publications yields an empty list.
        return variants.entries.flatMap { variant -> variant.publications.map { each -> each.publicationId } }
    }
}
