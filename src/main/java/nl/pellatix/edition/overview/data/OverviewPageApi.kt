package nl.pellatix.edition.overview.data

import nl.pellatix.edition.overview.data.dto.OverviewNavigationDto
import nl.pellatix.edition.overview.data.dto.OverviewPageDto
import nl.pellatix.edition.overview.data.dto.OverviewPaginatedArchiveItemsDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints returning Result; unwrapping them into Result relies on a call adapter
 * registered on the Retrofit instance.
 */
interface OverviewPageApi {

    @GET("/overview-pages/v1/by-path")
    suspend fun getOverviewPage(
        @Query("urlPath") encodedUrlPath: String,
        @Query("preferredFormat") preferredFormat: String = "HTML"
    ): Result<OverviewPageDto>

    @GET("/overview-pages/v1/by-path/navigations/subNavigations")
    suspend fun getOverviewNavigation(
        @Query("urlPath") encodedUrlPath: String
    ): Result<OverviewNavigationDto>

    /**
     * The page id goes into the path, while the page number travels as a query parameter.
     */
    @GET("/overview-pages/v1/{overviewPageId}/archive")
    suspend fun getPaginatedArchiveItems(
        @Path("overviewPageId") overviewPageId: String,
        @Query("page") page: Int,
        @Query("preferredFormat") preferredFormat: String = "HTML"
    ): Result<OverviewPaginatedArchiveItemsDto>
}
