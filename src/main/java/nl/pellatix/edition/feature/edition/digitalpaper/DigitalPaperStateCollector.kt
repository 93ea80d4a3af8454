package nl.pellatix.edition.feature.edition.digitalpaper

import kotlinx.coroutines.flow.FlowCollector

import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperStateViewData
import nl.pellatix.edition.feature.edition.shared.PapersViewState

internal class DigitalPaperStateCollector(
    private val viewModel: DigitalPaperViewModel
) : FlowCollector<PapersViewState> {
    /**
     * Each papers state is mapped to a digital paper state. Only live papers trigger a fetch,
     * which suspends this collector while it runs.
     */
    override suspend fun emit(value: PapersViewState) {
        val newState: DigitalPaperStateViewData = when (value) {
            is PapersViewState.Content.LivePapers -> {
                when (val result = viewModel.digitalPaperUseCase(value.paperViewData.digitalPaperId)) {
                    is ResultOf.Success -> {
                        val viewData = viewModel.digitalPaperViewDataMapper(result.value)
                        // The loaded callback fires only on success, and before the Success state
                        // is published.
                        viewModel.onDigitalPaperLoaded(viewData)
                        DigitalPaperStateViewData.Success(viewData)
                    }
                    is ResultOf.Error -> DigitalPaperStateViewData.Error(result.error)
                }
            }
            is PapersViewState.Content.LocalPapers -> DigitalPaperStateViewData.Error(GeneralDomainError.Other)
            is PapersViewState.Error -> DigitalPaperStateViewData.Error(GeneralDomainError.Other)
            is PapersViewState.Loading -> DigitalPaperStateViewData.Loading
        }
        // The result is written to the view model's own state flow, so the UI sees it through
        // digitalPaperViewState.
        viewModel._digitalPaperViewState.emit(newState)
    }
}
