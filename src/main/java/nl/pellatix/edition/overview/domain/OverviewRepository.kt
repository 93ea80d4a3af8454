package nl.pellatix.edition.overview.domain

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.overview.domain.model.OverviewNavigation
import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPaginatedArchiveItems

/**
 * Repository interface for fetching overview page data.
 */
interface OverviewRepository {

    /**
     * Fetches the navigation items for the given url path.
     */
    suspend fun getOverviewNavigation(urlPath: String): ResultOf<OverviewNavigation, DomainError>

    /**
     * Fetches the overview page content for the given url path.
     */
    suspend fun getOverviewPage(urlPath: String): ResultOf<OverviewPage, DomainError>

    /**
     * Fetches a specific page of archive items for an overview page.
     *
     * @param overviewPageId The ID of the overview page (returned by [getOverviewPage])
     * @param page page number for pagination
     */
    suspend fun getPaginatedArchiveItems(
        overviewPageId: String,
        page: Int,
    ): ResultOf<OverviewPaginatedArchiveItems, DomainError>
}
