package nl.pellatix.edition.overview.data

import javax.inject.Inject
import kotlinx.coroutines.withContext
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.overview.data.dto.OverviewNavigationDto
import nl.pellatix.edition.overview.data.dto.OverviewPageDto
import nl.pellatix.edition.overview.data.dto.OverviewPaginatedArchiveItemsDto

/**
 * Wraps the API so every request runs on the IO dispatcher.
 */
class OverviewPageDataSource @Inject constructor(
    private val api: OverviewPageApi
) {

    /**
     * The path goes through unchanged, so any encoding the API expects must already be applied by
     * the caller.
     */
    suspend fun getOverviewPage(urlPath: String): Result<OverviewPageDto> = withContext(Coroutines.IO) {
        api.getOverviewPage(urlPath)
    }

    suspend fun getOverviewNavigation(urlPath: String): Result<OverviewNavigationDto> = withContext(Coroutines.IO) {
        api.getOverviewNavigation(urlPath)
    }

    /**
     * Archive requests always use the API's default "HTML" format, since no format is passed here.
     */
    suspend fun getPaginatedArchiveItems(overviewPageId: String, page: Int): Result<OverviewPaginatedArchiveItemsDto> =
        withContext(Coroutines.IO) {
            api.getPaginatedArchiveItems(overviewPageId = overviewPageId, page = page)
        }
}
