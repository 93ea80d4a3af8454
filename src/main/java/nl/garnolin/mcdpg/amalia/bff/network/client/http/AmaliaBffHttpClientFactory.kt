package nl.garnolin.mcdpg.amalia.bff.network.client.http

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.OkHttpClient

class AmaliaBffHttpClientFactory(
    private val sdkSettings: AmaliaSdkSettings,
    private val ktorClientFactory: AmaliaKtorClientFactory,
    jsonProvider: AmaliaBffNetworkClientJsonProvider,
    private val errorConverter: AmaliaBffResponseHttpErrorConverter,
) {
    /**
     * Read once at construction, so every client from this factory shares this Json configuration.
     */
    private val json: Json = jsonProvider.json

    /**
     * Each call builds a new Ktor client and wrapper, while one error converter is shared by all
     * of them.
     */
    fun create(
        baseUrl: String,
        okHttpClientBuilderConfiguration: OkHttpClient.Builder.() -> Unit,
    ) = AmaliaBffHttpClient(
        amaliaClient = createHttpClient(
            baseUrl = baseUrl,
            okHttpClientBuilderConfiguration = okHttpClientBuilderConfiguration,
        ),
        httpErrorConverter = errorConverter,
    )

    /**
     * Content negotiation uses the BFF Json, so response bodies decode with its settings.
     */
    private fun createHttpClient(baseUrl: String, okHttpClientBuilderConfiguration: OkHttpClient.Builder.() -> Unit) = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(
            okHttpClientBuilderConfiguration = okHttpClientBuilderConfiguration,
            contentNegotiationConfiguration = { json(json) },
        ),
        baseUrl = baseUrl,
        sdkSettings = sdkSettings,
    )
}
