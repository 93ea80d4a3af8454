package nl.pellatix.network.api.article

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadArticleApi {

    @Streaming
    @GET
    suspend fun downloadArticleFile(
        @Url url: String,
        @Header(value = "x-pellatix-privacy-setting") consentString: String?,
        @Header(value = "x-pellatix-article-include-versions") includeVersions: Boolean,
        @Header(value = "x-pellatix-article-styled-components-version") styledComponentsCompatible: String,
        @Header(value = "x-pellatix-use-metering") useMetering: Boolean?,
        @Header(value = "x-api-key") apiKey: String?
    ): Response<ResponseBody>
}
