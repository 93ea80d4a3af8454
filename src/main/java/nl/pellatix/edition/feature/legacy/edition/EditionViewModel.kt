package nl.pellatix.edition.feature.legacy.edition

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

import nl.pellatix.domain.cnv.preferences.SetUserConsentForLargeFileDownloadUseCase
import nl.pellatix.domain.cnv.preferences.ShouldAskUserConsentForLargeFileDownloadUseCase
import nl.pellatix.domain.eom.archive.usecase.FetchEditionArchiveUseCase
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.DismissEditionCoachMarkUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.DismissPushBannerUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.GetEditionToggleStateUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.ObserveEditionCoachMarkStateUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.ObserveSelectedMobileEditionUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.SelectEditionByIdUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.SelectLatestEditionUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.SetPreferredEditionToggleStateUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.ShouldShowPushBannerUseCase
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.legacy.edition.coachmark.EditionCoachMarkViewData
import nl.pellatix.edition.feature.legacy.edition.header.EditionPushBannerViewData
import nl.pellatix.edition.feature.legacy.edition.header.EditionPushBannerViewDataMapper
import nl.pellatix.edition.feature.legacy.edition.mappers.EditionPageViewDataMapper
import nl.pellatix.edition.feature.legacy.edition.mappers.mapToEditionToggleSelection
import nl.pellatix.edition.feature.legacy.edition.model.EditionToolbarViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewState
import nl.pellatix.edition.feature.legacy.edition.toolbar.EditionToolbarViewDataMapper
import nl.pellatix.edition.feature.legacy.edition.tracking.EditionTrackingDelegateImpl
import nl.pellatix.edition.feature.legacy.edition.widget.toRouterClassicEdition
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.navigation.model.EditionInitialToggleState
import nl.pellatix.edition.navigation.model.GameOverlay
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase
import nl.pellatix.edition.ui.components.toggle.ToggleSelection

@HiltViewModel
internal class EditionViewModel @Inject constructor(
    private val dismissEditionCoachMarkUseCase: DismissEditionCoachMarkUseCase,
    private val dismissPushBannerUseCase: DismissPushBannerUseCase,
    private val editionPageViewDataMapper: EditionPageViewDataMapper,
    internal val editionToolbarViewDataMapper: EditionToolbarViewDataMapper,
    private val pushBannerViewDataMapper: EditionPushBannerViewDataMapper,
    internal val fetchEditionArchiveUseCase: FetchEditionArchiveUseCase,
    internal val observeSelectedMobileEditionUseCase: ObserveSelectedMobileEditionUseCase,
    internal val payWallStateUseCase: GetPayWallStateUseCase,
    internal val selectEditionByIdUseCase: SelectEditionByIdUseCase,
    internal val selectLatestEditionUseCase: SelectLatestEditionUseCase,
    private val setPreferredEditionToggleStateUseCase: SetPreferredEditionToggleStateUseCase,
    private val setUserConsentForLargeFileDownloadUseCase: SetUserConsentForLargeFileDownloadUseCase,
    private val shouldAskUserConsentForLargeFileDownloadUseCase: ShouldAskUserConsentForLargeFileDownloadUseCase,
    internal val trackingDelegate: EditionTrackingDelegateImpl,
    private val trackingManager: TrackingManager,
    private val getEditionToggleStateUseCase: GetEditionToggleStateUseCase,
    observeEditionCoachMarkStateUseCase: ObserveEditionCoachMarkStateUseCase,
    observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    savedStateHandle: SavedStateHandle,
    shouldShowPushBannerUseCase: ShouldShowPushBannerUseCase,
) : ViewModel() {

    private val editionId = savedStateHandle.get<String>("editionId")
    // A missing or null saved argument falls back to Classic, the same value setInitialToggleState
    // treats as needing no write.
    private val initialToggleState = savedStateHandle.get<EditionInitialToggleState>(
        "editionInitToggle",
    )?.let(EditionInitialToggleState::mapToEditionToggleSelection) ?: EditionToggleSelection.Classic

    // Read only inside updateViewState, so a new map shows on screen only at the next emission of
    // one of the combined flows. Replacing it does not trigger one.
    internal var editionNameFromArchive: Map<String, String> = emptyMap()
    private val editionState: Flow<EditionResult> = observeSelectedMobileEditionUseCase()
    private val editionResultWithPaywallState: Flow<Pair<EditionResult, PayWallState>> =
        EditionPayWallFlow(editionState, this)

    // Emits nothing of its own until all three sources have produced a value, so the screen stays
    // on Loading with the initial toggle until then. Eager sharing starts collection at
    // construction, before any UI subscribes.
    private val viewState: StateFlow<EditionViewState> = combine(
        editionResultWithPaywallState,
        getEditionToggleStateUseCase(),
        observeEditionCoachMarkStateUseCase(),
        transform = ::updateViewState,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = EditionViewState.Loading(initialToggleState),
    )

    private val _showLargeFileDownloadPermissionViewData =
        MutableStateFlow<LargeFileDownloadPermissionViewData>(LargeFileDownloadPermissionViewData.Hide)
    private val showLargeFileDownloadPermissionViewData = _showLargeFileDownloadPermissionViewData.asStateFlow()

    internal val _navigationEvent = mutableSingleLiveEventFlow<NavigationEvent>()
    private val navigateEvent: Flow<NavigationEvent> = _navigationEvent.asFlow()
    private val toolbarViewData: StateFlow<EditionToolbarViewData> =
        observeIsLoggedInStateUseCase()
            .map(editionToolbarViewDataMapper::invoke)
            .stateIn(
                viewModelScope,
                started = SharingStarted.Eagerly,
                EditionToolbarViewData(),
            )

    private val shouldShowPushBannerState: StateFlow<Boolean> = shouldShowPushBannerUseCase()
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    init {
        // The edition id from the saved arguments is used only here. Null means the latest edition
        // is selected.
        selectEdition(editionId)
        setInitialToggleState()
        launch {
            // Every login state change selects the latest edition, even when the screen was opened
            // for a specific edition id.
            observeLoggedInStateChangeUseCase().collect {
                selectEdition()
            }
        }
        trackEditionLoaded()
    }

    private fun trackEditionLoaded() {
        // Only successful results are tracked. Deduplicating by edition id means a reload of the
        // same edition is not tracked again, while a toggle change re-emits through combine and
        // tracks the same edition with the new toggle.
        val successfulEditionsFlow = editionResultWithPaywallState
            .map { it.first }
            .filterIsInstance<EditionResult.Success>()
            .distinctUntilChangedBy { it.edition.id }
        // combine waits for both flows, so nothing is tracked until the toggle state has emitted
        // at least once.
        combine(
            successfulEditionsFlow,
            getEditionToggleStateUseCase().distinctUntilChanged(),
        ) { editionResult, toggleSelection ->
            editionResult to toggleSelection
        }
            .onEach { (editionResult, toggleSelection) ->
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(
                        logger,
                        null,
                        "Tracking Edition loaded: ${editionResult.edition.id} with toggle: $toggleSelection",
                        null,
                        TolbaakenLogLevel.Debug,
                    )
                }
                // Runs once per distinct edition and toggle pair, for as long as viewModelScope
                // lives.
                trackingDelegate.onEditionLoaded(
                    editionResult.edition,
                    toggleSelection,
                )
            }
            .launchIn(viewModelScope)
    }

    fun getViewState(): StateFlow<EditionViewState> = viewState

    fun getShowLargeFileDownloadPermissionViewData(): StateFlow<LargeFileDownloadPermissionViewData> = showLargeFileDownloadPermissionViewData

    fun getNavigateEvent(): Flow<NavigationEvent> = navigateEvent

    fun getToolbarViewData(): StateFlow<EditionToolbarViewData> = toolbarViewData

    fun getShouldShowPushBannerState(): StateFlow<Boolean> = shouldShowPushBannerState

    internal fun updateViewState(
        mobileEditionResultToPayWallState: Pair<EditionResult, PayWallState>,
        toggleSelection: EditionToggleSelection,
        editionCoachMarkState: EditionCoachMarkState,
    ) = editionPageViewDataMapper(
        payWallState = mobileEditionResultToPayWallState.second,
        mobileEditionResult = mobileEditionResultToPayWallState.first,
        toggleSelection = toggleSelection,
        editionNameFromArchive = editionNameFromArchive,
        editionCoachMarkState = editionCoachMarkState,
    )

    private fun setInitialToggleState() {
        // Classic is the fallback value, so it is not written. An existing stored preference is
        // kept when no other toggle was passed in.
        if (initialToggleState != EditionToggleSelection.Classic) {
            launch {
                setPreferredEditionToggleStateUseCase(initialToggleState)
            }
        }
    }

    fun onToggleClick(toggleSelection: ToggleSelection) {
        val mobileEditionToggle = toggleSelection.mapToEditionToggleSelection()
        launch {
            setPreferredEditionToggleStateUseCase(mobileEditionToggle)
            // Switching the toggle also dismisses a visible coach mark. This runs after the
            // preference has been saved.
            onCoachMarkCloseClick()
        }
    }

    // Each call starts its own coroutine, so overlapping calls may finish in any order.
    fun selectEdition(editionId: String? = null) {
        launch {
            if (editionId != null) {
                selectEditionByIdUseCase(editionId)
            } else {
                selectLatestEditionUseCase()
            }
        }
    }

    fun onClassicEditionClick(classicEdition: EditionViewData.ClassicEdition) {
        trackingManager.lorrovia.trackLorroviaEvent("Classic Newspaper View")
        launch {
            // The coach mark is dismissed before either the dialog or the navigation, whichever
            // follows.
            onCoachMarkCloseClick()
            // When consent is needed, the dialog state is set and navigation waits for one of the
            // allow callbacks.
            if (shouldAskUserConsentForLargeFileDownloadUseCase()) {
                _showLargeFileDownloadPermissionViewData
                    .emit(LargeFileDownloadPermissionViewData.ShowDialog(classicEdition))
            } else {
                _navigationEvent.emit(
                    NavigationEvent.ClassicNewspaperEdition(
                        classicEdition.toRouterClassicEdition(),
                    ),
                )
            }
        }
    }

    fun onUpdateAppButtonClick() {
        _navigationEvent.emit(NavigationEvent.UpdateApp)
    }

    fun reloadCurrentEdition() {
        // Calls selectEdition without an id, so it always loads the latest edition, not the one
        // named by the saved editionId.
        launch {
            selectEdition()
        }
    }

    fun onAllowAlwaysLargeFileDownload(edition: EditionViewData.ClassicEdition) {
        launch {
            // SKIP stores the consent, so later clicks navigate straight away without asking.
            setUserConsentForLargeFileDownloadUseCase(LargeFileDownloadConsent.SKIP)
            // The dialog state is not reset here. It stays ShowDialog until
            // onDismissLargeFileDownloadDialog sets it back to Hide.
            _navigationEvent.emit(
                NavigationEvent.ClassicNewspaperEdition(
                    edition.toRouterClassicEdition(),
                ),
            )
        }
    }

    fun onAllowOnceLargeFileDownload(edition: EditionViewData.ClassicEdition) {
        launch {
            // ASK keeps the question enabled, so the dialog appears again on the next classic
            // edition click.
            setUserConsentForLargeFileDownloadUseCase(LargeFileDownloadConsent.ASK)
            _navigationEvent.emit(
                NavigationEvent.ClassicNewspaperEdition(
                    edition.toRouterClassicEdition(),
                ),
            )
        }
    }

    fun onDismissLargeFileDownloadDialog() {
        // Assigned synchronously on the state flow, so the change needs no coroutine.
        _showLargeFileDownloadPermissionViewData.value = LargeFileDownloadPermissionViewData.Hide
    }

    fun onCoachMarkCloseClick() {
        // This is a no-op while loading or in any state other than ShowViewData, and when the
        // coach mark is not Shown. Only a visible coach mark is dismissed, by its own type.
        when (val viewState = viewState.value) {
            is EditionViewState.ShowViewData -> viewState
                .editionPageControlViewData
                .coachMarkViewData
                .let { coachMarkViewData ->
                    if (coachMarkViewData is EditionCoachMarkViewData.Shown) {
                        launch {
                            dismissEditionCoachMarkUseCase(coachMarkViewData.coachMarkType)
                        }
                    }
                }

            else -> Unit
        }
    }

    fun onPushSettingsOpen() {
        launch {
            _navigationEvent.emit(NavigationEvent.PushSettings)
        }
        // Runs in a separate coroutine from the navigation emit above, so the banner is dismissed
        // regardless of what happens to the navigation event.
        dismissPushInfoMessage()
    }

    fun dismissPushInfoMessage() {
        launch {
            dismissPushBannerUseCase()
        }
    }

    // Computed on each call and not cached.
    fun getPushBannerViewData(): EditionPushBannerViewData = pushBannerViewDataMapper()

    internal fun onEditionInteraction(interaction: TeaserInteraction) {
        launch {
            if (interaction is TeaserInteraction.GameClick) {
                // Only game clicks navigate. Other interactions, and games that map to no overlay,
                // are ignored.
                getGameOverlay(interaction.gameId)?.let { overlay ->
                    _navigationEvent.emit(NavigationEvent.Game(overlay))
                }
            }
        }
    }

    internal fun getGameOverlay(id: GameId?): GameOverlay? = when (id) {
        is GameId.Default -> {
            // A publication id, when present, selects the publication overlay. Without it the
            // plain game details overlay is used.
            id.publicationId?.run { GameOverlay.GamePublication(id.gameId, this) } ?: GameOverlay.GameDetails(id.gameId)
        }

        is GameId.Legacy -> {
            // The game id takes precedence over the genre id. When both are null the result is
            // null and nothing is opened.
            id.gameId?.let { GameOverlay.LegacyGame(it) }
                ?: id.genreId?.let { GameOverlay.LegacyGenre(it) }
        }

        else -> {
            // Any other GameId kind has no overlay.
            null
        }
    }

    companion object
}
