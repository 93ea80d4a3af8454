/*
 * Builds Ktor HttpClients on the OkHttp engine; HttpClientInstaller gets this factory with the
 * caller's OkHttp builder block and content-negotiation block, each defaulting to an empty config.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import okhttp3.OkHttpClient

/**
 * Builds Ktor clients on the OkHttp engine, with the OkHttp client from [okHttpClientFactory].
 */
class AmaliaKtorClientFactory(
    val okHttpClientFactory: OkHttpClientBuilderFactory,
) {
    /**
     * Each call returns a new HttpClient, so callers pass only the blocks they need.
     */
    fun createClient(
        okHttpClientBuilderConfiguration: OkHttpClient.Builder.() -> Unit = EmptyOkHttpBuilderConfig,
        contentNegotiationConfiguration: ContentNegotiation.Config.() -> Unit = EmptyContentNegotiationConfig,
    ): HttpClient = HttpClient(
        OkHttp,
        HttpClientInstaller(contentNegotiationConfiguration, this, okHttpClientBuilderConfiguration),
    )
}
