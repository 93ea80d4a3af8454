package nl.garnolin.mcdpg.amalia.common.data.config

import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType
import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import java.io.IOException

public class AmaliaConfigApi(
    private val mcWorldHttpClient: AmaliaHttpClient,
) {

    public suspend fun getConfig(): AmaliaResult<AmaliaConfig> {
        val client = mcWorldHttpClient
        // The outer catch turns every exception, including the one rethrown below, into a Failure,
        // so callers get a result instead of a throw.
        return try {
            val config = try {
                client.ktorClient.get(client.baseUrl + "/v1/amalia/config") {
                    accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this)
                }.body<AmaliaConfig>()
            } catch (e: Exception) {
                // Stack traces are printed only when the install settings enable debug.
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // I/O failures are reported as a generic network error
                throw if (e is IOException) AmaliaNetworkException.NetworkError else e
            }
            AmaliaResult.Success(config)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }
}
