package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal val networkModule = module {
    factoryOf(::BffEnvironmentProvider)

    // The qualifier keeps this client apart from any other AmaliaBffHttpClient binding; the API
    // below asks for it by the same qualifier, so both must change together.
    factory<AmaliaBffHttpClient>(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient) {
        AmaliaBffHttpClient(
            amaliaBffNetworkClientJsonProvider = get(),
            interceptors = listOf(get<GamesDestinationBffBrandHeaderInterceptor>()),
        )
    }

    // Being a factory, each injection builds a new API and, through the client factory, a new HTTP
    // client with its own interceptor.
    factory<GamesDestinationBffApi> {
        GamesDestinationBffApi(
            get(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient),
        )
    }

    // Endpoint groups are inner classes bound to the shared API instance
    factory { get<GamesDestinationBffApi>().Destination() }
    // Each endpoint group resolves its own API instance here, so groups never share one client
    // object.
    factory { get<GamesDestinationBffApi>().Publication() }
    factory { get<GamesDestinationBffApi>().News() }
    factory { get<GamesDestinationBffApi>().Logs() }
    factory { get<GamesDestinationBffApi>().DynamicTouchPoints() }

    factoryOf(::GamesDestinationBffBrandHeaderInterceptor)

    factoryOf(::MultiPartDataConverter)
}

/**
 * Crash reporting stays in its own module and must be loaded alongside networkModule wherever the
 * use case is injected.
 */
internal val reportingModule = module {
    factoryOf(::ReportThrowableInCrashlyticsUsecase)
}
