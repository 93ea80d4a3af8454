package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewState.BundleState
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class BundleViewModel(
    private val bundleId: String,
    private val repository: AmaliaGamesDestinationRepository,
    private val bundleTrackingReducer: GamesDestinationBundleInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts as Loading with no error; the init block begins the first load right away.
     */
    public var viewState: BundleViewState by mutableStateOf(BundleViewState(BundleState.Loading, null))
        private set

    init {
        loadBundle()
    }

    /**
     * Refreshes the bundle details
     */
    public fun refresh() {
        // Each call starts a new load without cancelling an earlier one, so the last load to
        // finish decides the state.
        loadBundle()
    }

    /**
     * Use this function to handle the error when you've shown it to the user
     *
     * @param exception the throwable that needs to be consumed
     */
    public fun onErrorConsumed(exception: Throwable) {
        // Clears the error only if it is still the one that was shown; a newer error from a later
        // load stays in place.
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    /**
     * Loads the bundle details and updates the view state accordingly
     */
    private fun loadBundle() {
        viewModelScope.launch(mainDispatcher) {
            // The repository call and the state copy both run on the IO dispatcher; the result is
            // assigned back on the main dispatcher, so the Compose state is only written from
            // main.
            viewState = withContext(ioDispatcher) {
                when (val result = repository.getBundleDetails(bundleId)) {
                    is AmaliaResult.Failure -> handleError(result)
                    is AmaliaResult.Success -> viewState.copy(bundleState = result.toBundleState())
                }
            }
        }
    }

    /**
     * Reports the failure and creates a new view state for the error
     */
    private suspend fun handleError(
        failure: AmaliaResult.Failure
    ): BundleViewState {
        gamesReporting.reportException(failure.e)
        // Keeps the current bundle state, so a failed refresh shows the error over content that
        // was already loaded.
        return viewState.copy(error = failure.e)
    }

    /**
     * Creates a ready bundle state
     */
    private fun AmaliaResult.Success<GameBundleDetails>.toBundleState(): BundleState.Ready =
        BundleState.Ready(value)

    /**
     * Tracks the bundle screen as an impression
     */
    public fun trackBundlePage() {
        bundleTrackingReducer.trackScreenInfo()
    }

    /**
     * Tracks the click on a game within the bundle page
     *
     * @param gameId id of the game on which was clicked
     */
    public fun trackGameClick(gameId: String) {
        val bundleState = viewState.bundleState
        // Clicks made while the bundle is still loading are not tracked.
        if (bundleState is BundleState.Ready) {
            bundleTrackingReducer.trackTeaserClick(
                bundleState.bundle.items,
                gameId,
                bundleState.bundle.trackingVariables.slug
            )
        }
    }

}
