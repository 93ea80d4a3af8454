package nl.garnolin.mcdpg.amalia.destination.games.data.di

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
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin module that binds the games databases and their DAOs. Each database is declared with
 * `single`, so the whole Koin context shares one instance. Every DAO is resolved from it on
 * demand.
 */
val databaseModule = module {
    // The database is built from the Android application context that Koin provides, so it is not
    // tied to any Activity lifecycle.
    single<GamePlayerStateDatabase> { GamePlayerStateDatabase.getInstance(androidContext()) }

    // This is a `factory`, so each injection calls the DAO accessor again. All calls go to the one
    // shared database.
    factory<GamePlayerStateDao> { get<GamePlayerStateDatabase>().gamePlayerStateDao() }

    single<RecentlyPlayedGameDatabase> { RecentlyPlayedGameDatabase.getInstance(androidContext()) }

    factory<RecentlyPlayedGameDao> { get<RecentlyPlayedGameDatabase>().recentlyPlayedGameDao() }

    // The constructor arguments, which can include the DAOs above, are resolved from this module
    // through `factoryOf`.
    factoryOf(::RecentlyPlayedGameDatabaseMigrationUsecase)

    single<GamesDestinationDatabase> { GamesDestinationDatabase.getInstance(androidContext()) }

    factory<GamePublicationResultDao> { get<GamesDestinationDatabase>().gamePublicationResultDao() }

    factory<GamePublicationProgressDao> { get<GamesDestinationDatabase>().gamePublicationProgressDao() }

    factory<GamePublicationRecentlyPlayedDao> { get<GamesDestinationDatabase>().gamePublicationRecentlyPlayedDao() }

    factoryOf(::GamePublicationRecentlyPlayedEntityFactory)
}

/**
 * Every datastore wrapper is a `factory`, so each consumer gets a new wrapper instance.
 */
val datastoreModule = module {

    factoryOf(::FeedbackRequestStateDataStore)

    factoryOf(::GameStuckReportRequestDataStore)
}

val domainModule = module {
    factoryOf(::ImageConverter)
}
