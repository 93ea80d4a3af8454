/*
 * Wires one AmaliaHttpClient for the MyChannels world backend: the shared factory builds the Ktor
 * client with the brand header interceptor added through the OkHttp builder and the given Json
 * used for content negotiation, and the base url comes from the api environment.
 */
package nl.garnolin.mcdpg.amalia.network.client.mcworld

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Builds the client for the MyChannels world API; every request carries the brand header.
 */
internal class MyChannelsWorldHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Built once when the provider is constructed, so getMcWorld is read only then; a later change
     * of environment does not reach this client.
     */
    val httpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(
            okHttpClientBuilderConfiguration = MyChannelsBrandHeaderConfigurer(myChannelsBrandHeaderInterceptor),
            contentNegotiationConfiguration = MyChannelsWorldJsonConfigurer(json),
        ),
        baseUrl = environmentProvider.getMcWorld(),
        sdkSettings = sdkSettings,
    )
}
