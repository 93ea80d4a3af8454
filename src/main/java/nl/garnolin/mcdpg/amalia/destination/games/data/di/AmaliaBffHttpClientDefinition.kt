package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClientFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffHttpClientProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition whose result is the client produced by the provider. The provider itself is
 * not kept, so each invocation builds a new one.
 */
@Suppress("MaxLineLength")
internal object AmaliaBffHttpClientDefinition :
    Function2<Scope, ParametersHolder, AmaliaBffHttpClient> {
    /**
     * Combines the client factory, the environment choice and the brand header interceptor, so
     * requests from this client carry the brand header.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): AmaliaBffHttpClient =
        GamesDestinationBffHttpClientProvider(
            scope.get<AmaliaBffHttpClientFactory>(),
            scope.get<BffEnvironmentProvider>(),
            scope.get<GamesDestinationBffBrandHeaderInterceptor>(),
        ).bffHttpClient
}
