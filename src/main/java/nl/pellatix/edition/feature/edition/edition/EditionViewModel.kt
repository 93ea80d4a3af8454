package nl.pellatix.edition.feature.edition.edition

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import nl.pellatix.edition.domaindata.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.edition.domain.model.mapToEditionToggleSelection
import nl.pellatix.edition.domaindata.edition.domain.usecase.DismissEditionCoachMarkUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.GetEditionToggleStateUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.ObserveEditionCoachMarkStateUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.SetPreferredEditionToggleStateUseCase
import nl.pellatix.edition.feature.edition.coachmark.model.EditionCoachMarkViewData
import nl.pellatix.edition.feature.edition.edition.mapper.EditionToolbarViewDataMapper
import nl.pellatix.edition.feature.edition.edition.mapper.EditionViewDataMapper
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState.Content.LiveScreenViewData
import nl.pellatix.edition.feature.edition.edition.model.EditionToolbarViewData
import nl.pellatix.edition.feature.edition.shared.PapersDelegate
import nl.pellatix.edition.feature.edition.shared.PapersDelegateImpl
import nl.pellatix.edition.feature.edition.shared.PapersViewState
import nl.pellatix.edition.feature.edition.shared.PapersViewState.Content.LivePapers
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.navigation.model.EditionInitialToggleState
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase
import nl.pellatix.edition.ui.components.toggle.ToggleSelection

@HiltViewModel
class EditionViewModel @Inject constructor(
    private val dismissEditionCoachMarkUseCase: DismissEditionCoachMarkUseCase,
    private val editionToolbarViewDataMapper: EditionToolbarViewDataMapper,
    private val editionViewDataMapper: EditionViewDataMapper,
    private val payWallStateUseCase: GetPayWallStateUseCase,
    private val setPreferredEditionToggleStateUseCase: SetPreferredEditionToggleStateUseCase,
    getEditionToggleStateUseCase: GetEditionToggleStateUseCase,
    observeEditionCoachMarkStateUseCase: ObserveEditionCoachMarkStateUseCase,
    observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    papersDelegate: PapersDelegateImpl,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), PapersDelegate by papersDelegate {

    /**
     * Navigation goes through a single live event flow rather than the view state, so that a
     * navigation event is not kept as part of the screen state.
     */
    private val _navigationEvent = mutableSingleLiveEventFlow<NavigationEvent>()
    val navigateEvent: Flow<NavigationEvent> = _navigationEvent.asFlow()

    private val archiveItemsListState: StateFlow<PapersViewState> = papersDelegate.papersViewState

    /**
     * The paywall state is derived per paper: only live papers are checked against the edition
     * paywall, and every other state pairs with PayWallState.None, so the paywall lookup never
     * runs without a digital paper id.
     */
    private val selectedArchiveAndPayWallState: Flow<Pair<PapersViewState, PayWallState>> =
        archiveItemsListState.map { papersViewState ->
            val payWallState = if (papersViewState is LivePapers) {
                payWallStateUseCase(PayWallConfiguration.Edition(papersViewState.paperViewData.digitalPaperId)) ?: PayWallState.None
            } else PayWallState.None
            papersViewState to payWallState
        }

    /**
     * Eager sharing starts the login observation when the view model is created, so the toolbar
     * holds a mapped value before the screen collects; the empty toolbar data is shown only until
     * the first login state arrives.
     */
    val toolbarViewData: StateFlow<EditionToolbarViewData> =
        observeIsLoggedInStateUseCase()
            .map { isLoggedIn -> editionToolbarViewDataMapper(isLoggedIn) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = EditionToolbarViewData(),
            )

    private val editionId: String? = savedStateHandle.get<String>("editionId")

    /**
     * A missing or absent navigation argument falls back to the classic edition, so the loading
     * state always has a toggle to show.
     */
    private val initialToggleState =
        savedStateHandle.get<EditionInitialToggleState>("editionInitToggle")
            ?.let { it.mapToEditionToggleSelection() }
            ?: EditionToggleSelection.Classic

    /**
     * The screen state is rebuilt from the latest paper and paywall pair, toggle selection and
     * coach mark state, and nothing is emitted until all three flows have produced a value; until
     * then it stays Loading with the initial toggle.
     */
    val viewState: StateFlow<EditionScreenViewState> = combine(
        selectedArchiveAndPayWallState,
        getEditionToggleStateUseCase(),
        observeEditionCoachMarkStateUseCase(),
        transform = ::updateViewState,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = EditionScreenViewState.Loading(initialToggleState),
    )

    /**
     * The first fetch runs on creation; fetchArchiveItems stays public so the screen can fetch
     * again.
     */
    init {
        fetchArchiveItems()
    }

    private fun updateViewState(
        pair: Pair<PapersViewState, PayWallState>,
        toggleSelection: EditionToggleSelection,
        editionCoachMarkState: EditionCoachMarkState,
    ): EditionScreenViewState {
        val payWallState = pair.second
        val papersViewState = pair.first
        return editionViewDataMapper(
            payWallState = payWallState,
            viewState = papersViewState,
            toggleSelection = toggleSelection,
            editionCoachMarkState = editionCoachMarkState,
        )
    }

    /**
     * A null edition id is passed through unchanged to fetchPapers.
     */
    fun fetchArchiveItems() {
        launch {
            fetchPapers(editionId)
        }
    }

    fun onUpdateAppButtonClick() {
        _navigationEvent.emit(NavigationEvent.UpdateApp)
    }

    fun onToggleClick(toggleSelection: ToggleSelection) {
        launch {
            setPreferredEditionToggleStateUseCase(toggleSelection.toEditionToggleSelection())
            // Choosing an edition also counts as closing the coach mark, and it runs after the
            // preference is stored, in the same coroutine.
            onCoachMarkCloseClick()
        }
    }

    /**
     * The coach mark is dismissed only when the current state is live content and its coach mark
     * is shown; in every other state this call does nothing.
     */
    fun onCoachMarkCloseClick() {
        (viewState.value as? LiveScreenViewData)?.let {
            (it.headerViewData.coachMarkViewData as? EditionCoachMarkViewData.Shown)?.let { shown ->
                launch {
                    dismissEditionCoachMarkUseCase(shown.coachMarkType)
                }
            }
        }
    }

    /**
     * Only the first toggle position maps to the classic edition; every other position maps to
     * digital.
     */
    private fun ToggleSelection.toEditionToggleSelection() = when (this) {
        ToggleSelection.First -> EditionToggleSelection.Classic
        else -> EditionToggleSelection.Digital
    }

    companion object
}
