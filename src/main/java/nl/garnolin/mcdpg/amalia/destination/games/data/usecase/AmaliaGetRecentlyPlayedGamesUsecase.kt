package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Joins the remote recently-played options with the locally stored play history and filters one
 * against the other.
 */
internal class AmaliaGetRecentlyPlayedGamesUsecase(
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val dao: GamePublicationRecentlyPlayedDao,
    private val filter: RecentlyPlayedOptionItemsFilter
) {

    suspend fun getRecentlyPlayedGamesCount(): Int =
        dao.getUniqueGameIdCount()

    /**
     * The options are fetched once per collection; after that, each emission from the dao re-runs
     * the filter, so the list updates as games are played.
     */
    fun getRecentlyPlayedGames(): Flow<AmaliaResult<ImmutableList<RecentlyPlayedOptionItem>>> =
        getRecentlyPlayedOptionsFlow()
            .flatMapLatest { options -> combineRecentlyPlayedGamesFlow(options) }

    /**
     * Cold flow, so the repository is called again every time the result flow is collected.
     */
    private fun getRecentlyPlayedOptionsFlow(): Flow<AmaliaResult<RecentlyPlayedOptions>> = flow {
        emit(destinationRepository.getRecentlyPlayedOptions())
    }

    private fun combineRecentlyPlayedGamesFlow(
        optionsResult: AmaliaResult<RecentlyPlayedOptions>
    ): Flow<AmaliaResult<ImmutableList<RecentlyPlayedOptionItem>>> =
        when (optionsResult) {
            is AmaliaResult.Success -> filterRecentlyPlayed(optionsResult)
            is AmaliaResult.Failure -> flowOf(optionsResult)
        }

    private fun filterRecentlyPlayed(
        success: AmaliaResult.Success<RecentlyPlayedOptions>
    ): Flow<AmaliaResult.Success<ImmutableList<RecentlyPlayedOptionItem>>> =
        dao.getAllUniqueGameIdSortedByLastCreated()
            .map { list ->
                val filtered = filter.filter(success.value.options, list)
                // Always a success here, even if filtering leaves the list empty.
                AmaliaResult.Success(filtered)
            }
}
