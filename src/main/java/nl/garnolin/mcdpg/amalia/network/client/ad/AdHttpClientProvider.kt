package nl.garnolin.mcdpg.amalia.network.client.ad

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Builds one client for the advertising environment; every request carries the target API key
 * added by its interceptor.
 */
internal class AdHttpClientProvider(
    apiKeyInterceptor: TargetApiKeyInterceptor,
    environmentProvider: EnvironmentProvider,
    ktorClientFactory: AmaliaKtorClientFactory,
    sdkSettings: AmaliaSdkSettings,
    json: Json
) {
    /**
     * The client is created once when the provider is constructed and reused, so interceptor and
     * JSON setup happen a single time.
     */
    val httpClient = environmentProvider.getAdvertising().let { advertising ->
        AmaliaHttpClient(
            ktorClient = ktorClientFactory.createClient(
                okHttpClientBuilderConfiguration = { addInterceptor(apiKeyInterceptor) },
                contentNegotiationConfiguration = { json(json) }
            ),
            baseUrl = advertising,
            sdkSettings = sdkSettings
        )
    }
}
