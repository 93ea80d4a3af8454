package nl.pellatix.edition.feature.edition.shared

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetLocalClassicPaperUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetStoredClassicPaperIdUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.GetArchivePapersUseCase
import nl.pellatix.edition.feature.edition.shared.mapper.LivePaperViewDataMapper
import nl.pellatix.edition.feature.edition.shared.mapper.LocalPaperViewDataMapper
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData

/**
 * One instance holds the shared papers state for every screen that injects it.
 */
@Singleton
class PapersDelegateImpl @Inject constructor(
    private val getArchivePapers: GetArchivePapersUseCase,
    private val getLocalClassicPaper: GetLocalClassicPaperUseCase,
    private val getStoredClassicPaperId: GetStoredClassicPaperIdUseCase,
    private val livePapersViewDataMapper: LivePaperViewDataMapper,
    private val localPaperViewDataMapper: LocalPaperViewDataMapper
) : PapersDelegate {

    /**
     * Starts as Loading so collectors have a state before the first fetch finishes.
     */
    private val _papersViewState: MutableStateFlow<PapersViewState> = MutableStateFlow(PapersViewState.Loading)
    val papersViewState: StateFlow<PapersViewState> = _papersViewState.asStateFlow()

    /**
     * Only updates the selection while live papers are shown; in any other state the call does
     * nothing.
     */
    override suspend fun setSelectedPaper(selectedArchiveItemId: String?) {
        val currentViewState = _papersViewState.value
        if (currentViewState is PapersViewState.Content.LivePapers) {
            _papersViewState.emit(
                currentViewState.copy(
                    paperViewData = getSelectedArchiveItem(selectedArchiveItemId, currentViewState.liveContentPaperViewDataViewData)
                )
            )
        }
    }

    override suspend fun fetchPapers(selectedArchiveItemId: String?) {
        // Loading is emitted first, so collectors see Loading between the previous state and the
        // result of every fetch.
        _papersViewState.emit(PapersViewState.Loading)
        val newViewState = when (val papersResult = getArchivePapers()) {
            is ResultOf.Success -> {
                val livePapers = papersResult.value.map { livePapersViewDataMapper(it) }
                // An archive without papers has nothing to select or show, so it counts as an error.
                if (livePapers.isEmpty()) return _papersViewState.emit(PapersViewState.Error(GeneralDomainError.Other))
                PapersViewState.Content.LivePapers(
                    liveContentPaperViewDataViewData = livePapers,
                    paperViewData = getSelectedArchiveItem(
                        selectedDigitalPaperId = selectedArchiveItemId,
                        archiveItems = livePapers
                    )
                )
            }

            is ResultOf.Error -> handleFetchPapersError(papersResult.error)
        }
        _papersViewState.emit(newViewState)
    }

    /**
     * Only NoConnection gets the offline fallback; every other error is shown as is.
     */
    private suspend fun handleFetchPapersError(error: DomainError): PapersViewState {
        return when (error) {
            is GeneralDomainError.NoConnection -> handleNoConnection()
            else -> PapersViewState.Error(error)
        }
    }

    /**
     * On no connection, falls back to the locally stored classic paper instead of reporting the
     * connection error.
     */
    private suspend fun handleNoConnection(): PapersViewState {
        // Without a stored classic paper id there is nothing to show offline, so a generic error
        // is returned.
        val storedClassicPaperId =
            getStoredClassicPaperId() ?: return (PapersViewState.Error(GeneralDomainError.Other))
        val newViewState = when (val localContentResult = getLocalClassicPaper(storedClassicPaperId)) {
            is ResultOf.Success -> {
                val localContent = localPaperViewDataMapper(localContentResult.value)
                PapersViewState.Content.LocalPapers(
                    paperViewData = localContent
                )
            }

            is ResultOf.Error -> PapersViewState.Error(localContentResult.error)
        }
        return newViewState
    }

    // Falls back to the first item when no paper matches the selected id.
    private fun getSelectedArchiveItem(
        selectedDigitalPaperId: String?,
        archiveItems: List<PaperViewData.LiveContent>
    ): PaperViewData.LiveContent {
        // Throws NoSuchElementException when archiveItems is empty; fetchPapers never calls it with
        // no papers.
        return archiveItems.find { it.digitalPaperId == selectedDigitalPaperId }
            ?: archiveItems.first()
    }
}
