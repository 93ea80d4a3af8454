package nl.garnolin.mcdpg.amalia.tracking.external

import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import java.io.IOException
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaExternalTrackingApi(private val amaliaHttpClient: AmaliaHttpClient) {
    suspend fun track(url: String) = amaliaHttpClient.run {
        try {
            val builder = HttpRequestBuilder()
            // The path is appended to the client's base URL as-is, so it must carry its own
            // leading separator if one is needed.
            builder.url(baseUrl + url)
            builder.method = HttpMethod.Get
            builder.accept(ContentType.Application.Json)
            // Applies the shared client settings to this request before it is bound to the Ktor
            // client.
            AmaliaHttpClientBuilder(builder)
            val httpStatement = HttpStatement(builder, ktorClient)

            // The response body is read as Unit, so only a completed call counts as success and
            // the content is discarded.
            httpStatement.execute()
                .body<Unit>()
                .let {
                    AmaliaResult.Success(it)
                }
        } catch (e: Exception) {
            if (installSettings.debug) {
                e.printStackTrace()
            }
            // IO failures collapse into NetworkError; any other exception is passed through
            // unchanged.
            AmaliaResult.Failure(
                if (e is IOException) {
                    AmaliaNetworkException.NetworkError
                } else {
                    e
                },
            )
        }
    }
}
