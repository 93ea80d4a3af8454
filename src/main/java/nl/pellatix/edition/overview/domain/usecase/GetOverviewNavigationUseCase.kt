package nl.pellatix.edition.overview.domain.usecase

import javax.inject.Inject
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.overview.domain.OverviewRepository
import nl.pellatix.edition.overview.domain.model.OverviewNavigation

/**
 * Thin pass-through to the repository, so callers depend on this use case rather than on
 * OverviewRepository directly.
 */
class GetOverviewNavigationUseCase @Inject constructor(
    private val repository: OverviewRepository,
) {

    /**
     * Errors come back inside the ResultOf as a DomainError; this method adds no mapping or retry
     * of its own.
     */
    suspend operator fun invoke(urlPath: String): ResultOf<OverviewNavigation, DomainError> {
        return repository.getOverviewNavigation(urlPath)
    }
}
