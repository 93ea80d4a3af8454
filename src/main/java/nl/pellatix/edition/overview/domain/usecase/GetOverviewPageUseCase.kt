package nl.pellatix.edition.overview.domain.usecase

import javax.inject.Inject
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.overview.domain.OverviewRepository
import nl.pellatix.edition.overview.domain.model.OverviewPage

/**
 * Thin pass-through to the repository; any caching or error mapping for overview pages lives
 * behind OverviewRepository.
 */
class GetOverviewPageUseCase @Inject constructor(
    private val overviewRepository: OverviewRepository,
) {

    /**
     * The result of the repository call is returned unchanged, failures included, as a DomainError
     * in the ResultOf.
     */
    suspend operator fun invoke(urlPath: String): ResultOf<OverviewPage, DomainError> {
        return overviewRepository.getOverviewPage(urlPath)
    }
}
