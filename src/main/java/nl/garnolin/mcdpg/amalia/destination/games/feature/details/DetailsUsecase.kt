package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.applyOnSuccess

/**
 * Combines the enriched game details with the live push state for one game, and runs push
 * (un)subscriptions against the last loaded game.
 */
internal class DetailsUsecase(
    private val enrichedGameDetailsUsecase: AmaliaGetEnrichedGameDetailsUsecase,
    private val pushUsecase: AmaliaGamePushUsecase,
    private val detailTrackingReducer: GamesDestinationDetailInteractionTrackingReducer
) {

    /**
     * Set only by getDetails on a successful load; stays null until then, so push calls fail
     * before any details arrive.
     */
    private var gameUrn: String? = null

    object GameDetailsDataNotLoadedException : IllegalStateException("Game data is not loaded yet.")

    suspend fun subscribePush(): AmaliaResult<Unit> {
        /**
         * Tracking runs only when the subscribe call succeeds; a failure is returned untracked.
         */
        return runIfUrnAvailable { urn ->
            pushUsecase.subscribe(urn).applyOnSuccess {
                detailTrackingReducer.trackPushSubscriptionChange(
                    urn,
                    true
                )
            }
        }
    }

    suspend fun unsubscribePush(): AmaliaResult<Unit> {
        return runIfUrnAvailable { urn ->
            pushUsecase.unsubscribe(urn).applyOnSuccess {
                detailTrackingReducer.trackPushSubscriptionChange(
                    urn,
                    false
                )
            }
        }
    }

    private suspend fun runIfUrnAvailable(block: suspend (String) -> AmaliaResult<Unit>): AmaliaResult<Unit> {
        // Copied to a local so the null check and the call see the same value even if getDetails
        // replaces it meanwhile.
        val gameUrn = this.gameUrn
        // Without a loaded urn no push call is made and GameDetailsDataNotLoadedException is
        // returned instead.
        return if (gameUrn != null) block(gameUrn) else AmaliaResult.Failure(
            GameDetailsDataNotLoadedException
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getDetails(gameId: String): Flow<AmaliaResult<DetailsData>> {
        // flatMapLatest drops the push state flow of the previous result whenever new details
        // arrive, so only the latest game's push state is emitted.
        return enrichedGameDetailsUsecase.getFlow(gameId).flatMapLatest { result ->
            when (result) {
                is AmaliaResult.Success -> {
                    val gameDetails = result.value
                    // remember the urn so push (un)subscriptions can be run for this game
                    gameUrn = gameDetails.gameUrn
                    pushUsecase.getPushStateFlow(gameDetails.gameUrn).map { pushState ->
                        AmaliaResult.Success(DetailsData(gameDetails, pushState))
                    }
                }

                is AmaliaResult.Failure -> flowOf(AmaliaResult.Failure(result.e))
            }
        }
    }
}
