package nl.pellatix.edition.feed.data.remote

import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface FeedApi {

    /**
     * The path is inserted with encoded = true, so its slashes are kept and the caller must pass a
     * path that is already URL-encoded.
     */
    @GET("{path}")
    suspend fun fetchFeedList(@Path(value = "path", encoded = true) path: String, @QueryMap(encoded = true) queryMap: Map<String, String>): Response<ListTeaserDto>

    /**
     * Uses the same endpoint shape as fetchFeedList, but the body is decoded as a section feed
     * instead.
     */
    @GET("{path}")
    suspend fun fetchFeedSection(@Path(value = "path", encoded = true) path: String, @QueryMap(encoded = true) queryMap: Map<String, String>): Response<HomeSectionFeedDto>
}
