package nl.pellatix.edition.overview.domain.usecase

import javax.inject.Inject
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.overview.domain.OverviewRepository
import nl.pellatix.edition.overview.domain.model.OverviewPaginatedArchiveItems

/**
 * Loads one page of archive items for an overview page, keyed by that page's id rather than its
 * URL path.
 */
class GetOverviewPaginatedArchiveItemsUseCase @Inject constructor(
    private val overviewRepository: OverviewRepository,
) {

    /**
     * The page number goes to the repository as given; its numbering base and any bounds are not
     * checked here.
     */
    suspend operator fun invoke(
        overviewPageId: String,
        page: Int
    ): ResultOf<OverviewPaginatedArchiveItems, DomainError> {
        return overviewRepository.getPaginatedArchiveItems(overviewPageId, page)
    }
}
