package nl.pellatix.edition.overview.data

import javax.inject.Inject
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.overview.domain.OverviewRepository
import nl.pellatix.edition.overview.domain.model.OverviewNavigation
import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPaginatedArchiveItems

/**
 * Repository that turns overview data-source results into domain models, wrapping every failure as
 * a general DomainError so callers never see data-layer error types.
 */
class OverviewPageRepositoryImpl @Inject constructor(
    private val dataSource: OverviewPageDataSource,
    private val mapper: OverviewPageMapper
) : OverviewRepository {

    /**
     * The error is mapped before the success value, so a failed fetch skips the mapper entirely;
     * mapper.map only runs on a successful response.
     */
    override suspend fun getOverviewPage(urlPath: String): ResultOf<OverviewPage, DomainError> =
        toResultOf(dataSource.getOverviewPage(urlPath))
            .mapError { generateGeneralDomainError(it) }
            .map { mapper.map(it) }

    override suspend fun getOverviewNavigation(urlPath: String): ResultOf<OverviewNavigation, DomainError> =
        toResultOf(dataSource.getOverviewNavigation(urlPath))
            .mapError { generateGeneralDomainError(it) }
            .map { mapper.map(it) }

    /**
     * The page number is passed through unchanged; any paging rules are left to the data source.
     */
    override suspend fun getPaginatedArchiveItems(
        overviewPageId: String,
        page: Int
    ): ResultOf<OverviewPaginatedArchiveItems, DomainError> =
        toResultOf(dataSource.getPaginatedArchiveItems(overviewPageId, page))
            .mapError { generateGeneralDomainError(it) }
            .map { mapper.map(it) }
}
