package nl.pellatix.edition.search.data.datasource.remote

import nl.pellatix.edition.search.data.datasource.remote.model.SearchResultDto
import retrofit2.http.GET
import retrofit2.http.Query

private const val SEARCH_PATH = "search/v2"
private const val QUERY_PARAM_QUERY = "query"
private const val QUERY_PARAM_COUNT = "count"

/**
 * Failures are returned inside Result rather than thrown, and count is sent as a query parameter
 * alongside the search text.
 */
interface SearchApi {
    @GET(SEARCH_PATH)
    suspend fun search(@Query(QUERY_PARAM_QUERY) query: String, @Query(QUERY_PARAM_COUNT) count: Int): Result<SearchResultDto>
}
