package nl.pellatix.edition.feature.edition.digitalpaper.model

import nl.pellatix.domain.base.DomainError

/**
 * Screen state for a digital paper: loading, loaded or failed with a domain error.
 */
sealed class DigitalPaperStateViewData {
    data object Loading : DigitalPaperStateViewData()
    data class Success(val digitalPaper: DigitalPaperViewData) : DigitalPaperStateViewData()
    data class Error(val error: DomainError) : DigitalPaperStateViewData()
}
