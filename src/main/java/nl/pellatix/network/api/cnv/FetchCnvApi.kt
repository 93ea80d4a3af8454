package nl.pellatix.network.api.cnv

import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle
import retrofit2.http.GET
import retrofit2.http.Url

interface FetchCnvApi {
    /**
     * Fetches the articles and pages of a classic newspaper from its full url.
     */
    @GET
    suspend fun fetchCnvContent(@Url url: String): Result<ArticleDataBundle>
}
