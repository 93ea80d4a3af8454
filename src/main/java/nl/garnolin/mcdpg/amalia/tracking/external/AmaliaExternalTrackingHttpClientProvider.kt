package nl.garnolin.mcdpg.amalia.tracking.external

import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Builds the client for external tracking hits; these carry full urls, so it has no base url.
 */
internal class AmaliaExternalTrackingHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    sdkSettings: AmaliaSdkSettings,
) {
    val httpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(okHttpClientBuilderConfiguration = AmaliaExternalTrackingHttpClientConfig),
        baseUrl = "",
        sdkSettings = sdkSettings,
    )
}
