package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * View state is written only from coroutines on mainDispatcher, with reporting and flow upstream
 * work moved to ioDispatcher.
 */
internal class DetailsViewModel(
    private val gameId: String,
    private val variant: NavigationDestination.Details.Variant,
    private val detailsUsecase: DetailsUsecase,
    private val detailsViewStateConverter: DetailsViewStateConverter,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val detailTrackingReducer: GamesDestinationDetailInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    var viewState: DetailsViewState by mutableStateOf(
        DetailsViewState(
            details = DetailsViewState.Details.Loading,
            isFeedbackRequestVisible = false,
            isPushSubscribedDialogVisible = false,
            error = null,
        )
    )
        private set

    private var detailsJob: Job? = null

    init {
        subscribeFeedbackRequestState()
        subscribeDetails()
    }

    /**
     * Each call cancels the previous collector on the details flow and launches a new one.
     */
    fun refresh() = subscribeDetails()

    fun onErrorConsumed(exception: Throwable) {
        // Only consume when the passed-in exception is the one in the ViewState
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    fun onFeedbackRequestSeen() {
        viewModelScope.launch(mainDispatcher) {
            // The view state is not changed here; hiding relies on the feedback state flow
            // emitting a new value.
            feedbackRequestStateUsecase.markAsShown()
        }
    }

    fun onPushSubscribedDialogSeen() {
        // Only the dialog flag is cleared; a later successful subscribe shows it again.
        viewModelScope.launch(mainDispatcher) {
            viewState = viewState.copy(isPushSubscribedDialogVisible = false)
        }
    }

    fun subscribePush() {
        viewModelScope.launch(mainDispatcher) {
            updatePushLoadingState()
            when (val result = detailsUsecase.subscribePush()) {
                is AmaliaResult.Failure -> handleSubscribeFailure(result)
                is AmaliaResult.Success -> viewState = viewState.copy(isPushSubscribedDialogVisible = true)
            }
        }
    }

    fun unsubscribePush() {
        viewModelScope.launch(mainDispatcher) {
            updatePushLoadingState()
            when (val result = detailsUsecase.unsubscribePush()) {
                is AmaliaResult.Failure -> handleSubscribeFailure(result)
                is AmaliaResult.Success -> Unit
            }
        }
    }

    private suspend fun handleSubscribeFailure(
        failure: AmaliaResult.Failure
    ) {
        withContext(ioDispatcher) {
            gamesReporting.reportException(failure.e)
        }
        // After a failed push change the details flow is collected again, which replaces the
        // Loading push state with whatever the source now reports.
        subscribeDetails()
    }

    private fun updatePushLoadingState() {
        // Only a Ready screen has a push state; while loading or failed the call leaves the state
        // untouched.
        val details = viewState.details as? DetailsViewState.Details.Ready ?: return
        viewState = viewState.copy(
            details = details.copy(
                pushState = DetailsViewState.Details.Ready.PushState.Loading
            )
        )
    }

    private fun subscribeFeedbackRequestState() {
        viewModelScope.launch(mainDispatcher) {
            feedbackRequestStateUsecase
                .state
                .flowOn(ioDispatcher)
                .collect {
                    handleFeedbackRequestResult(it)
                }
        }
    }

    private fun handleFeedbackRequestResult(state: FeedbackRequestState) {
        // Any state other than ShouldShow hides the request, including states emitted after it was
        // shown.
        viewState = viewState.copy(isFeedbackRequestVisible = state == FeedbackRequestState.ShouldShow)
    }

    private fun subscribeDetails() {
        detailsJob?.cancel()
        detailsJob = viewModelScope.launch(mainDispatcher) {
            detailsUsecase
                .getDetails(
                    gameId = gameId
                )
                .flowOn(ioDispatcher)
                .collect { handleDetailsResult(it) }
        }
    }

    internal suspend fun handleDetailsResult(result: AmaliaResult<DetailsData>) {
        // A failure keeps the last details and only sets the error, so an already loaded screen
        // stays visible.
        viewState = when (result) {
            is AmaliaResult.Failure -> viewState.reportError(
                throwable = result.e
            )

            is AmaliaResult.Success -> viewState.copy(
                details = detailsViewStateConverter.from(
                    data = result.value,
                    variant = variant
                )
            )
        }
    }

    fun trackGameDetail(gameId: String) {
        detailTrackingReducer.trackScreenInfo(gameId)
    }

    fun trackPublicationClick(publicationId: String) {
        val details = viewState.details
        if (details is DetailsViewState.Details.Ready) {
            detailTrackingReducer.trackTeaserClick(details.variantItems, publicationId)
        }
    }

    private suspend fun DetailsViewState.reportError(
        throwable: Throwable,
    ): DetailsViewState {
        withContext(ioDispatcher) {
            gamesReporting.reportException(throwable)
        }
        // The error is stored only after reporting finishes, so the UI sees it after it has been
        // sent off the main thread; it goes into the current view state, not the one read before.
        return viewState.copy(error = throwable)
    }
}
