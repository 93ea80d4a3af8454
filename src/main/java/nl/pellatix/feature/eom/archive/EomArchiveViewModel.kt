package nl.pellatix.feature.eom.archive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import nl.pellatix.domain.eom.archive.usecase.FetchEditionArchiveUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.ObserveSelectedMobileEditionUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.SelectEditionByIdUseCase
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.foundation.coroutines.launch

@HiltViewModel
class EomArchiveViewModel @Inject constructor(
    observeSelectedMobileEditionUseCase: ObserveSelectedMobileEditionUseCase,
    private val fetchEditionArchiveUseCase: FetchEditionArchiveUseCase,
    private val selectEditionByIdUseCase: SelectEditionByIdUseCase,
    private val trackingManager: TrackingManager,
    private val archiveViewStateMapper: EditionArchiveViewStateMapper
) : ViewModel() {

    private val _viewState: MutableStateFlow<EomArchiveScreenState> =
        MutableStateFlow(EomArchiveScreenState.Loading)

    val viewState: StateFlow<EomArchiveScreenState> = _viewState.asStateFlow()

    private val selectedMobileEditionId: StateFlow<String?> =
        observeSelectedMobileEditionUseCase()
            .map { it.getId() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private var archiveJob: Job? = null

    init {
        fetchArchive()
    }

    fun fetchArchive() {
        // Loading is shown before the coroutine starts; tryEmit cannot fail on a MutableStateFlow
        // because it has no buffer to fill.
        _viewState.tryEmit(EomArchiveScreenState.Loading)

        launch {
            archiveJob?.cancel()
            archiveJob = currentCoroutineContext()[Job]
            // Each emission of the selected edition id refetches the archive, so the selected-item
            // state follows the current selection; the first value is null until the use case
            // emits.
            selectedMobileEditionId.collect { selectedMobileEditionId ->
                val archiveViewState = archiveViewStateMapper(
                    fetchEditionArchiveUseCase(),
                    selectedMobileEditionId
                )

                // Logging only happens when a Tolbaaken logger is installed.
                val logger = Tolbaaken.logger
                if (logger != null) {
                    Tolbaaken.log(logger, null, archiveViewState, null, TolbaakenLogLevel.Debug)
                }
                _viewState.emit(archiveViewState)
            }
        }
    }

    /**
     * Error and Loading still carry an edition id, so a selection stays highlighted while it loads
     * or fails; only Initial has none.
     */
    private fun EditionResult.getId(): String? = when (this) {
        is EditionResult.Error -> editionId
        EditionResult.Initial -> null
        is EditionResult.Loading -> editionId
        is EditionResult.Success -> edition.id
    }

    fun selectMobileEdition(id: String) {
        launch {
            selectEditionByIdUseCase(id)
        }
    }

    /**
     * Retry calls fetchArchive again, which starts a new collector in place of any earlier one
     * still running.
     */
    fun onRetryClicked() = fetchArchive()
}
