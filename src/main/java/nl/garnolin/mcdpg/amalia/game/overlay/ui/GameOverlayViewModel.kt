package nl.garnolin.mcdpg.amalia.game.overlay.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Loads the game for config.gameId once on creation and exposes the outcome as Compose state:
 * viewState for the game and error for a failure to show.
 */
class GameOverlayViewModel(
    private val config: GameOverlayConfig,
    private val gameRepository: AmaliaLegacyGameRepository,
    private val gameConfigFactory: AmaliaGameConfigFactory,
    private val tracker: GameOverlayTracker,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    var error: Throwable? by mutableStateOf(null)
        private set

    var viewState: ViewState by mutableStateOf(ViewState.Loading)
        private set

    init {
        loadGame()
    }

    fun refresh() {
        loadGame()
    }

    fun onShare() {
        tracker.trackOnShare()
    }

    fun onClose() {
        tracker.trackOnClose()
    }

    fun onTrackGamePlayer(event: AmaliaGamePlayerTrackingEvent) {
        tracker.trackOnPlayerEvent(event)
    }

    /**
     * Only a rejected ad reward surfaces as an error; web view and ad view errors are ignored here
     * and leave the state unchanged.
     */
    fun onError(exception: AmaliaGameException) {
        when (exception) {
            AmaliaGameException.GameException.AdRewardRejected -> {
                error = exception
            }
            is AmaliaGameException.GameWebViewError -> {
            }
            is AmaliaGameException.GameAdViewError -> {
            }
        }
    }

    fun onErrorConsumed(exception: Throwable) {
        // Needed to ensure that newer error states do not get reset by previous errors.
        // For example:
        // - Error 1 occurs
        // - Error 2 occurs
        // - Error 1 was not yet consumed
        // In this situation, consuming error 1 leaves error 2 in place.
        if (error == exception) {
            error = null
        }
    }

    private fun loadGame() {
        viewModelScope.launch(mainDispatcher) {
            // Clears any earlier error before fetching, so a refresh after a failure hides the old
            // error while the new request runs.
            error = null

            // The repository call runs on the IO dispatcher; the state writes before and after it
            // stay on the main dispatcher.
            val result = withContext(ioDispatcher) {
                gameRepository.getGame(config.gameId)
            }
            when (result) {
                is AmaliaResult.Success -> {
                    updateReadyState(result.value)
                }
                is AmaliaResult.Failure -> {
                    updateErrorState(result.e)
                }
            }
        }
    }

    /**
     * A failed fetch only sets error; viewState keeps its previous value, so a refresh after a
     * successful load still shows the old game.
     */
    private fun updateErrorState(exception: Throwable) {
        log("Fetching game with id ${config.gameId} failed: $exception")

        error = exception
    }

    private fun updateReadyState(gameData: AmaliaGame) {
        viewState = ViewState.Ready(
            config = gameConfigFactory.create(
                remoteData = gameData,
                overlayConfigData = config,
            ),
        )
    }

    /**
     * Loading is the only state before the first successful fetch; there is no failed view state,
     * failures go through error instead.
     */
    sealed interface ViewState {
        object Loading : ViewState
        data class Ready(val config: AmaliaGameConfig) : ViewState
    }
}
