package nl.garnolin.mcdpg.amalia.destination.games.data.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkIntroductionShownUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Resolves the games data module from the shared AmaliaModuleRegistry, so registration must happen
 * before the first injection of AmaliaDestinationGamesDataModule. If nothing is registered,
 * resolution fails with IllegalStateException.
 */
private val amaliaModule: Module = module {
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesDataModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaDestinationGamesDataModule::class}"))
            as AmaliaDestinationGamesDataModule
    }
}

private val networkModule: Module = module {
    factoryOf(::BffEnvironmentProvider)

    // The qualifier keeps this client apart from any other AmaliaBffHttpClient binding; the API
    // below asks for it by the same qualifier, so both must change together.
    factory<AmaliaBffHttpClient>(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient) {
        AmaliaBffHttpClientDefinition(this, it)
    }

    // Being a factory, each injection builds a new API and, through the client factory, a new HTTP
    // client with its own interceptor.
    factory<GamesDestinationBffApi> {
        GamesDestinationBffApi(
            get(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient),
            get(),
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

private val databaseModule: Module =
    module {
        // Each Room database is a single so that one instance is opened per Koin context. A
        // factory here would open a new database on every DAO lookup.
        single<GamePlayerStateDatabase> { GamePlayerStateDatabase.create(get<Context>()) }
        // DAOs are factories because they are cheap accessors on the shared database instance. A
        // fresh lookup returns a DAO backed by that same singleton.
        factory<GamePlayerStateDao> { get<GamePlayerStateDatabase>().gamePlayerStateDao() }

        single<RecentlyPlayedGameDatabase> { RecentlyPlayedGameDatabase.create(get<Context>()) }
        factory<RecentlyPlayedGameDao> { get<RecentlyPlayedGameDatabase>().recentlyPlayedGameDao() }

        // All three publication DAOs below share this one database instance.
        single<GamesDestinationDatabase> { GamesDestinationDatabase.create(get<Context>()) }
        factory<GamePublicationResultDao> { get<GamesDestinationDatabase>().gamePublicationResultDao() }
        factory<GamePublicationProgressDao> { get<GamesDestinationDatabase>().gamePublicationProgressDao() }
        factory<GamePublicationRecentlyPlayedDao> { get<GamesDestinationDatabase>().gamePublicationRecentlyPlayedDao() }
        factoryOf(::GamePublicationRecentlyPlayedEntityFactory)
    }

/**
 * Every datastore wrapper is a `factory`, so each consumer gets a new wrapper instance.
 */
private val datastoreModule: Module = module {

    factoryOf(::FeedbackRequestStateDataStore)

    factoryOf(::GameStuckReportRequestDataStore)
}

private val domainModule: Module = module(moduleDeclaration = DomainModuleLambda)

private val usecaseUtilModule: Module = module(moduleDeclaration = UsecaseUtilModule)

/**
 * Every definition here is a factory, so each injection builds a new instance; nothing in this
 * module keeps state shared between callers.
 */
private val usecaseModule: Module = module {
    // DayIdProvider is registered here so usecases that take it in their constructor can resolve
    // it through factoryOf.
    factoryOf(::DayIdProvider)
    factoryOf(::AmaliaGetEnrichedGameDetailsUsecase)
    factoryOf(::AmaliaUpdateGamePlayerStateUsecase)
    factoryOf(::AmaliaClearGamePlayerStateUsecase)
    factoryOf(::AmaliaMarkIntroductionShownUsecase)
    factoryOf(::AmaliaMarkRecentlyPlayedGamePublicationUsecase)
    factoryOf(::AmaliaGetRecentlyPlayedGamesUsecase)
    factoryOf(::AmaliaFeedbackRequestStateUsecase)
    factoryOf(::AmaliaGamePushUsecase)
    // factoryOf resolves every constructor parameter with get(), which works only when all of them
    // are registered elsewhere in the graph.
    factoryOf(::AmaliaGetDynamicTouchPointByPositionUsecase)
    factory<DynamicTouchPointsPreloadUsecase>(definition = DynamicTouchPointsPreloadUsecaseFactory)
    factory<RecentlyPlayedGameDatabaseMigrationUsecase>(definition = RecentlyPlayedGameDatabaseMigrationUsecaseFactory)
    factoryOf(::AmaliaGameStuckReportRequestStateUsecase)
}

private val reportingModule: Module = module(moduleDeclaration = ReportingModule)

/**
 * All modules must be loaded together, since declarations here resolve dependencies provided by
 * other modules in this list.
 */
val gamesDestinationDataModule: List<Module> =
    listOf(
        amaliaModule,
        networkModule,
        databaseModule,
        datastoreModule,
        domainModule,
        usecaseUtilModule,
        usecaseModule,
        reportingModule,
    )
