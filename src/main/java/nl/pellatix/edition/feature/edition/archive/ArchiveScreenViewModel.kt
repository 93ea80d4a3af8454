package nl.pellatix.edition.feature.edition.archive

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.edition.feature.edition.archive.mapper.ArchiveViewStateMapper
import nl.pellatix.edition.feature.edition.archive.tracking.EditionArchiveTrackingDelegate
import nl.pellatix.edition.feature.edition.shared.PapersDelegate
import nl.pellatix.edition.feature.edition.shared.PapersDelegateImpl
import nl.pellatix.edition.foundation.coroutines.launch

@HiltViewModel
class ArchiveScreenViewModel @Inject constructor(
    private val viewStateMapper: ArchiveViewStateMapper,
    private val trackingDelegate: EditionArchiveTrackingDelegate,
    papersDelegate: PapersDelegateImpl,
) : ViewModel(), PapersDelegate by papersDelegate {

    /**
     * Loading until the first papers state from the delegate is mapped.
     */
    private val _viewState: MutableStateFlow<ArchiveScreenViewState> = MutableStateFlow(ArchiveScreenViewState.Loading)
    val viewState: StateFlow<ArchiveScreenViewState> = _viewState.asStateFlow()

    init {
        launch {
            // Each papers state is mapped and replaces the whole screen state; only this collector
            // and retry write it.
            papersDelegate.papersViewState.collect {
                _viewState.emit(viewStateMapper(it))
            }
        }
    }

    fun onRetryClicked() = launch {
        // Loading is shown at once; the refetched result reaches the screen only through the
        // collector started in init.
        this@ArchiveScreenViewModel._viewState.emit(ArchiveScreenViewState.Loading)
        this@ArchiveScreenViewModel.fetchPapers()
    }

    fun selectMobileEdition(editionId: String) = launch {
        this@ArchiveScreenViewModel.setSelectedPaper(editionId)
    }

    fun trackScreenView() {
        launch {
            trackingDelegate.trackScreenView()
        }
    }
}
