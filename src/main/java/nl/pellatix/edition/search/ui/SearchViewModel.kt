package nl.pellatix.edition.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.search.domain.GetSearchResultUseCase
import nl.pellatix.edition.search.mapper.SearchResultViewDataMapper
import nl.pellatix.edition.search.mapper.SearchToolbarViewDataMapper
import unnamed.newSearchEvent

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val getSearchResultUseCase: GetSearchResultUseCase,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val trackingManager: TrackingManager,
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val searchToolbarViewDataMapper: SearchToolbarViewDataMapper,
    private val searchResultViewDataMapper: SearchResultViewDataMapper,
) : ViewModel(), SearchStateHolder {

    private var searchJob: Job? = null
    /**
     * lastQuery is only set by search, so refreshSearch throws if it is called before any search.
     */
    private lateinit var lastQuery: String
    private val _state = MutableStateFlow<SearchState>(SearchState.Empty)
    override val state: StateFlow<SearchState> = _state.asStateFlow()
    val toolbarViewData: Flow<SearchToolbarViewData> = observeIsLoggedInStateUseCase()
        .map { isLoggedIn -> searchToolbarViewDataMapper(isLoggedIn) }
    val updateRequired: MutableState<Boolean> = mutableStateOf(false)

    // Keep track of the previous state in case an error occurs
    private var lastValidState: SearchState = SearchState.Empty

    override fun search(query: String) {
        lastQuery = query
        // Cancelling the previous job before starting a new one means only the latest query can
        // publish a state, so a slow earlier response cannot overwrite newer results.
        searchJob?.cancel()
        setInitialState()
        searchJob = CoroutineScope(Dispatchers.IO).launch {
            // Typing restarts this wait each time, so the use case only runs once input has paused
            // for 300 ms.
            delay(300) // Add throttle on input for debouncing
            _state.value =
                when (val data = getSearchResultUseCase(query, 100)) {
                    is ResultOf.Success -> {
                        val results = data.value.results
                        (if (results.isEmpty()) SearchState.NoResults
                        else SearchState.Success(searchResultViewDataMapper(results)))
                            .also { lastValidState = it }
                    }

                    is ResultOf.Error -> {
                        val error = data.error
                        // UpdateRequired raises a separate flag in addition to the error state,
                        // which the error state alone would not signal.
                        if (error is GeneralDomainError.UpdateRequired) {
                            updateRequired.value = true
                        }
                        // The error carries the last successful or empty result, so the screen can
                        // keep showing it; lastValidState is never set from an error.
                        SearchState.Error(error, lastValidState)
                    }
                }
            // The search event is sent after the state is set, on both success and error, but
            // never when the job is cancelled during the delay.
            analyticsDispatcher.newSearchEvent(query)
        }
    }

    private fun setInitialState() {
        _state.value = SearchState.Loading
    }

    fun refreshSearch() {
        search(lastQuery)
    }

    fun trackNewSearchScreenOpenEvent() {
        // The follow-up event is sent only when the screen view was tracked.
        if (trackingManager.screenView.safeTrack(ScreenViewEvent.Search())) {
            trackingManager.lorrovia.trackLorroviaEvent("Zoeken")
        }
    }

    companion object
}
