package nl.pellatix.edition.domaindata.legacy.edition.data

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FetchPdfFileApi {
    /**
     * With no path here, the full address comes from downloadUrl. Streaming hands back the body
     * unbuffered, so the caller must read and close it.
     */
    @GET
    @Streaming
    suspend fun fetchPdfFile(
        @Url downloadUrl: String
    ): Result<ResponseBody>
}
