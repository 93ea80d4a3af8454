package nl.garnolin.mcdpg.amalia.video.player.ad

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import java.io.IOException

import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.player.ad.dto.AdSettingsRequest
import nl.garnolin.mcdpg.amalia.video.player.ad.dto.AdSettingsResponse

internal class AdSettingsApi(private val client: AmaliaHttpClient, sdkSettings: AmaliaSdkSettings) {
    /**
     * The brand is read once at construction, so every request from this instance uses the same
     * path.
     */
    private val brand: String = sdkSettings.brand

    /**
     * Failures never escape. I/O errors surface as NetworkError, and anything else, including
     * response parsing, surfaces as the original exception inside Failure.
     */
    suspend fun getAdSettings(): AmaliaResult<AdSettingsResponse> = try {
        val path = "/video/settings/$brand"

        val settings: AdSettingsResponse = try {
            val ktorClient: HttpClient = client.ktorClient
            val builder = HttpRequestBuilder()
            builder.url(client.baseUrl + path)
            builder.method = HttpMethod.Post
            builder.contentType(ContentType.Application.Json)
            // The body is a default-constructed AdSettingsRequest, declared as JSON above.
            builder.setBody(
                AdSettingsRequest(),
            )
            AmaliaHttpClientBuilder(builder)

            val response: HttpResponse = HttpStatement(builder, ktorClient).execute()
            response.body()
        } catch (
            @Suppress("TooGenericExceptionCaught")
            e: Exception,
        ) {
            // Stack traces print only when debug is enabled. The exception is rethrown either way.
            if (client.installSettings.debug) {
                e.printStackTrace()
            }

            // Report I/O problems as a generic network error
            throw when (e) {
                is IOException -> AmaliaNetworkException.NetworkError
                else -> e
            }
        }

        AmaliaResult.Success(settings)
    } catch (
        @Suppress("TooGenericExceptionCaught")
        e: Exception,
    ) {
        AmaliaResult.Failure(e)
    }
}
