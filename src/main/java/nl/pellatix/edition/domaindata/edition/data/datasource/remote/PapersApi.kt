package nl.pellatix.edition.domaindata.edition.data.datasource.remote

import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchivePaperDto
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface PapersApi {

    /**
     * Streamed so the paper file body is read from the network as consumed, not buffered whole in
     * memory; the caller must close the ResponseBody.
     */
    @Streaming
    @GET("/papers/v1/classic/{classicPaperId}")
    suspend fun downloadClassicPaperFile(
        @Path(value = "classicPaperId") classicPaperId: String,
    ): Result<ResponseBody>

    /**
     * Returns at most limit papers, as sent in the query string.
     */
    @GET("/papers/v1")
    suspend fun getAvailablePapers(
        @Query("limit") limit: Int
    ): Result<List<ArchivePaperDto>>
}
