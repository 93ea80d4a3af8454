package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class GamesDestinationPlayerViewModel(
    private val config: GamePlayerConfig,
    private val repository: AmaliaGamesPublicationRepository,
    private val gameConfigFactory: AmaliaGameConfigFactory,
    private val markRecentlyPlayedGameUsecase: AmaliaMarkRecentlyPlayedGamePublicationUsecase,
    private val updateGamePlayerStateUsecase: AmaliaUpdateGamePlayerStateUsecase,
    private val clearGamePlayerStateUsecase: AmaliaClearGamePlayerStateUsecase,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val gamePublicationResultRepository: AmaliaGamesPublicationResultRepository,
    private val gamePublicationResultConverter: GamePublicationResultConverter,
    private val gamePublicationProgressRepository: AmaliaGamesPublicationProgressRepository,
    private val gamePublicationProgressConverter: GamePublicationProgressConverter,
    private val reportScreenStuckUsecase: ReportScreenStuckUsecase,
    private val trackerFactory: GamesDestinationPlayerTracker.Factory,
    private val reportExceptionUsecase: ReportGamesDestinationPlayerExceptionUsecase,
    private val exceptionFactory: GamesDestinationPlayerExceptionFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    private var tracker: GamesDestinationPlayerTracker? = null

    private var isStateSupported: Boolean = false

    var viewState by mutableStateOf(ViewState())
        private set

    init {
        // Runs its own coroutine, so the cleanup is not ordered before the load that follows.
        clearOutdatedProgressStates()
        loadGame()
        subscribeReportScreenStuck()
    }

    /**
     * Reloads the game publication and its config
     */
    fun refresh() {
        loadGame()
    }

    /**
     * Tracks the share action
     */
    fun onShare() = tracker?.trackOnShare()

    /**
     * Tracks the close action
     */
    fun onClose() = tracker?.trackOnClose()

    /**
     * Passes a tracking event of the player on to the tracker
     */
    fun onTrackGamePlayer(event: AmaliaGamePlayerTrackingEvent) {
        // Tracking runs on the main dispatcher because tracker is also assigned there in
        // updateReadyState.
        viewModelScope.launch(mainDispatcher) {
            tracker?.trackOnPlayerEvent(event)
        }
    }

    /**
     * Marks the publication as recently played
     *  and the feedback request as one that should be shown
     */
    fun onGameLoaded() {
        viewModelScope.launch(ioDispatcher) {
            // Both calls run in order in one coroutine. If the first one throws, the feedback
            // request is not marked.
            markRecentlyPlayedGameUsecase(config.publicationId)
            feedbackRequestStateUsecase.markAsShouldShow()
        }
    }

    /**
     * Triggered when the game triggered the on-started event
     *  in order to mark the game as started
     */
    fun onInGameStarted() {
        if (isStateSupported) {
            viewModelScope.launch(ioDispatcher) {
                updateGamePlayerStateUsecase.markAsStarted(config.publicationId)
            }
        }
    }

    /**
     * Triggered when the game triggered the on-completed event
     *  in order to mark the game as completed
     */
    fun onInGameCompleted() {
        if (isStateSupported) {
            viewModelScope.launch(ioDispatcher) {
                updateGamePlayerStateUsecase.markAsCompleted(config.publicationId)
            }
        }
    }

    /**
     * Triggered when a result is received through the in-game event tunnel
     */
    fun onInGameResult(data: AmaliaInGameStatusData) {
        viewModelScope.launch(ioDispatcher) {
            val result = gamePublicationResultConverter.from(config.publicationId, data)
            gamePublicationResultRepository.storeResult(result)
        }
    }

    /**
     * Triggered when an on-progress event is received through the in-game event tunnel
     */
    fun onInGameProgress(data: AmaliaInGameStatusData) {
        viewModelScope.launch(ioDispatcher) {
            val progress = gamePublicationProgressConverter.from(config.publicationId, data)
            gamePublicationProgressRepository.storeProgress(progress)
        }
    }

    /**
     * Reports a rejected ad reward and shows it as error;
     *  web view and ad view errors are reported with the publication details
     */
    fun onError(exception: AmaliaGameException) {
        when (exception) {
            // Only a rejected ad reward reaches the view state as an error. Web view and ad view
            // errors are reported but never shown.
            AmaliaGameException.GameException.AdRewardRejected -> {
                viewModelScope.launch(ioDispatcher) {
                    reportExceptionUsecase.reportException(exception)
                }
                // Set at once on the calling thread, while the report runs in the background.
                viewState = viewState.copy(error = exception)
            }

            is AmaliaGameException.GameWebViewError,
            is AmaliaGameException.GameAdViewError -> {
                reportGamePlayerError(exception)
            }
        }
    }

    /**
     * Clears the error from the state once it has been consumed
     */
    fun onErrorConsumed(exception: Throwable) {
        // Compared by equality, so a newer error that was set after this one was shown is not
        // cleared by consuming the old one.
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    /**
     * Triggered when the screen stuck bottom dialog is triggered
     *  and provide a given option for the user
     */
    fun onReportScreenStuck(option: ReportScreenStuckOption) {
        viewModelScope.launch(ioDispatcher) {
            when (option) {
                is ReportScreenStuckOption.No -> {
                    // The else-if branch always holds when this one does not, so exactly one of
                    // the two calls runs.
                    if (option.stopAsking) {
                        reportScreenStuckUsecase.markStopAskingForReport()
                    } else if (!option.stopAsking) {
                        reportScreenStuckUsecase.ignoreReport()
                    }
                }

                ReportScreenStuckOption.Yes -> reportScreenStuckUsecase.reportScreenStuck()
            }
        }
    }

    /**
     * Clears stored game player states older than the default threshold.
     */
    private fun clearOutdatedProgressStates() {
        viewModelScope.launch(ioDispatcher) {
            clearGamePlayerStateUsecase.clearOlderThan()
        }
    }

    /**
     * Reused by refresh(), so each call starts a new coroutine. Nothing cancels an earlier load,
     * so two loads can overlap, and whichever finishes last sets the page state and the tracker.
     */
    private fun loadGame() {
        viewModelScope.launch(mainDispatcher) {
            // Clears any earlier error before the fetch so a retry does not keep showing the old
            // failure. The page state is left as it was, so a refresh after Ready keeps the
            // current game shown while it loads again.
            viewState = viewState.copy(error = null)

            val publication = withContext(ioDispatcher) {
                repository.getPublication(config.publicationId)
            }

            when (publication) {
                is AmaliaResult.Success -> updateReadyState(publicationData = publication.value)
                is AmaliaResult.Failure -> {
                    log("Fetching game publication with id ${config.publicationId} failed: ${publication.e}")
                    // report on the io dispatcher
                    withContext(ioDispatcher) {
                        reportExceptionUsecase.reportException(publication.e)
                    }
                    // On failure only the error is set. The page state stays Loading on the first
                    // load, or stays the earlier Ready on a refresh.
                    viewState = viewState.copy(error = publication.e)
                }
            }
        }
    }

    private fun updateReadyState(publicationData: GamePublication) {
        // Replaced on every successful load. Until the first load, onShare, onClose and player
        // events do nothing because the tracker is null.
        tracker = createTracker(publicationData)

        // Until a publication has loaded this stays false, so started and completed events are
        // dropped until then.
        isStateSupported = publicationData.isProgressStateSupported

        val isPremiumToolbar = publicationData.isPremium
        val gameConfig = gameConfigFactory.create(remoteData = publicationData, configData = config)
        // The dialog flag starts out false on each load, and the subscription to screen stuck
        // requests turns it on later.
        viewState = viewState.copy(pageState = ViewState.PageState.Ready(showScreenStuckDialog = false, config = gameConfig, isPremiumToolbar = isPremiumToolbar))
    }

    private fun reportGamePlayerError(
        exception: AmaliaGameException
    ) {
        viewModelScope.launch(ioDispatcher) {
            // Fetches the publication again instead of using the one already loaded, so the report
            // carries the game details even when this runs before loadGame has finished. If the
            // fetch fails, the error is not reported at all.
            when (val publication = repository.getPublication(config.publicationId)) {
                is AmaliaResult.Success -> {
                    val gamesDestinationPlayerException = exceptionFactory.create(
                        gameId = publication.value.gameId,
                        variantId = publication.value.gameVariantId,
                        publicationId = publication.value.publicationId,
                        cause = exception
                    )
                    reportExceptionUsecase.reportException(gamesDestinationPlayerException)
                }

                is AmaliaResult.Failure -> Unit
            }
        }
    }

    private fun createTracker(publicationData: GamePublication): GamesDestinationPlayerTracker {
        return with(publicationData.trackingVariables) {
            trackerFactory.create(gamePublicationId, gameVariantId, gameId)
        }
    }

    private fun subscribeReportScreenStuck() {
        viewModelScope.launch(ioDispatcher) {
            reportScreenStuckUsecase.askForReportScreenStuck.collect {
                // Values that arrive before the page is Ready are dropped and not buffered. A
                // dialog request made during loading is lost.
                val stateReady = viewState.pageState as? ViewState.PageState.Ready ?: return@collect

                // This writes Compose state from the io dispatcher and copies from a read of
                // viewState. A write on the main dispatcher between that read and this write is
                // overwritten.
                viewState = viewState.copy(
                    pageState = stateReady.copy(
                        showScreenStuckDialog = it
                    )
                )
            }
        }
    }

    data class ViewState(
        val error: Throwable? = null,
        val pageState: PageState = PageState.Loading
    ) {
        sealed class PageState {
            /**
             * Loading uses the default of false, so the toolbar is not premium until a publication
             * has loaded.
             */
            open val isPremiumToolbar: Boolean = false

            object Loading : PageState()
            /**
             * showScreenStuckDialog is only changed by the screen stuck subscription. Its config
             * and toolbar flag come from the publication that loaded last.
             */
            data class Ready(val showScreenStuckDialog: Boolean, val config: AmaliaGameConfig, override val isPremiumToolbar: Boolean) : PageState()
        }
    }

    sealed interface ReportScreenStuckOption {

        object Yes : ReportScreenStuckOption

        /**
         * @param[stopAsking] - true: stop asking for the report at all
         * false: only ignore the current report
         */
        data class No(val stopAsking: Boolean) : ReportScreenStuckOption
    }
}
