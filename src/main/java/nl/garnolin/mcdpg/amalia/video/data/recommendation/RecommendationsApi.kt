package nl.garnolin.mcdpg.amalia.video.data.recommendation

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

import java.io.IOException

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class RecommendationsApi(
    internal val deviceIdProvider: AmaliaDeviceIdProvider,
    private val mcWorldHttpClient: AmaliaHttpClient,
) {
    suspend fun getEmbedRecommendations(
        type: String,
        mcId: String,
        userId: String? = null,
    ): AmaliaResult<Recommendations> = try {
        val client = mcWorldHttpClient
        val path = "/v1/embed/$type/$mcId/recommendations?recommender=avidci"

        val recommendations: Recommendations = try {
            val ktorClient: HttpClient = client.ktorClient
            val builder = HttpRequestBuilder()
            builder.url(client.baseUrl + path)
            builder.method = HttpMethod.Get
            builder.accept(ContentType.Application.Json)
            AmaliaHttpClientBuilder(builder).headers {
                // The account header carries userId, which is null unless the caller passes a
                // user.
                with("x-mychannels-account-id", userId)
                with("x-mychannels-device-id", deviceIdProvider.deviceId)
            }

            // Executing and reading the body both sit inside the inner try, so I/O failures from
            // either step get mapped below.
            HttpStatement(builder, ktorClient).execute().body()
        } catch (
            @Suppress("TooGenericExceptionCaught")
            e: Exception,
        ) {
            // Stack traces print only in debug installs. The exception is rethrown either way.
            if (client.installSettings.debug) {
                e.printStackTrace()
            }

            // Report I/O problems as a generic network error
            throw when (e) {
                is IOException -> AmaliaNetworkException.NetworkError
                else -> e
            }
        }

        AmaliaResult.Success(recommendations)
    } catch (
        @Suppress("TooGenericExceptionCaught")
        e: Exception,
    ) {
        // Holds either NetworkError or the original exception from the inner block.
        AmaliaResult.Failure(e)
    }
}
