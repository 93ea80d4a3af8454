/*
 * Builds one AmaliaHttpClient when constructed. It wraps a Ktor client that has the brand and
 * games header interceptors and the given JSON config, aimed at the games environment from the
 * environment provider. The constructor parameters are not kept as fields; only the built client
 * is exposed.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.client

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.data.network.interceptor.MyChannelsGamesHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * The HTTP client of the legacy games API, sending the brand and games headers.
 */
class GameHttpClientProvider(
    httpClientFactory: AmaliaKtorClientFactory,
    json: Json,
    brandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    myChannelsGamesHeaderInterceptor: MyChannelsGamesHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * getMcGames is called once, here at construction, and its result is handed to the client.
     */
    val httpClient: AmaliaHttpClient = AmaliaHttpClient(
        httpClientFactory.createClient(
            HttpClientInterceptorsConfig(brandHeaderInterceptor, myChannelsGamesHeaderInterceptor),
            HttpClientJsonConfig(json),
        ),
        environmentProvider.getMcGames(),
        sdkSettings
    )
}
