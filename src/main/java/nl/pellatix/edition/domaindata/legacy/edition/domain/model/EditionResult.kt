package nl.pellatix.edition.domaindata.legacy.edition.domain.model

import nl.pellatix.domain.base.DomainError

sealed class EditionResult {

    data object Initial : EditionResult()
    data class Loading(val editionId: String) : EditionResult()
    data class Success(val edition: Edition) : EditionResult()
    /**
     * Error keeps editionId nullable, so a failure can be reported before any edition id is known.
     */
    data class Error(val editionId: String?, val domainError: DomainError) : EditionResult()
}
