package nl.garnolin.mcdpg.amalia.destination.games.data.network

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClientFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider

internal class GamesDestinationBffHttpClientProvider(
    factory: AmaliaBffHttpClientFactory,
    environmentProvider: BffEnvironmentProvider,
    brandHeaderInterceptor: GamesDestinationBffBrandHeaderInterceptor
) {
    /**
     * Built once at construction, so the base URL and brand provider are read then and later
     * environment changes are not picked up by this client.
     */
    val bffHttpClient: AmaliaBffHttpClient =
        factory.create(baseUrl = environmentProvider.baseUrl) {
            addInterceptor(brandHeaderInterceptor)
        }
}
