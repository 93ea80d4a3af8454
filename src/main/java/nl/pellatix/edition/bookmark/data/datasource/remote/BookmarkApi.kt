package nl.pellatix.edition.bookmark.data.datasource.remote

import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkListDTO
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.QueryMap

interface BookmarkApi {
    /**
     * Query keys and values are sent without further encoding, so callers must pass them already
     * URL-encoded.
     */
    @GET("/list/v3/bookmarks")
    suspend fun getBookmarksList(
        @QueryMap(encoded = true) queryMap: Map<String, String>,
    ): Result<ListTeaserDto>

    /**
     * Failures come back as a Result instead of being thrown.
     */
    @PUT("/userdata/v1/bookmarks")
    suspend fun updateBookmarks(@Body bookmarks: BookmarkListDTO): Result<BookmarkListDTO>
}
