/*
 * Wires one AmaliaHttpClient for the Omny backend through the shared factory, passing only a JSON
 * content-negotiation block and no OkHttp configuration of its own.
 */
package nl.garnolin.mcdpg.amalia.network.client.omny

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Builds the client for the Omny Studio API.
 */
internal class OmnyHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Created at construction; the base url is read once from the api environment.
     */
    val httpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(contentNegotiationConfiguration = OmnyJsonConfigurer(json)),
        baseUrl = environmentProvider.getOmny(),
        sdkSettings = sdkSettings,
    )
}
