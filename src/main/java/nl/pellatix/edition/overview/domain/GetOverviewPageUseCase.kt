package nl.pellatix.edition.overview.domain

import javax.inject.Inject
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.overview.domain.model.OverviewPage

class GetOverviewPageUseCase @Inject constructor(
    private val overviewRepository: OverviewRepository
) {
    /**
     * Passes the path through unchanged; success and failure both come back as a ResultOf value
     * instead of an exception.
     */
    suspend operator fun invoke(urlPath: String): ResultOf<OverviewPage, DomainError> =
        overviewRepository.getOverviewPage(urlPath)
}
