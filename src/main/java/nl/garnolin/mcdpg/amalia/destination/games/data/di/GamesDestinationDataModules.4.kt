package nl.garnolin.mcdpg.amalia.destination.games.data.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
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

private val networkModule: Module = module { networkModuleDeclaration() }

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
    }

private val datastoreModule: Module = module { datastoreModuleDeclaration() }

private val domainModule: Module = module { domainModuleDeclaration() }

private val usecaseUtilModule: Module = module { usecaseUtilModuleDeclaration() }

private val usecaseModule: Module = module { usecaseModuleDeclaration() }

private val reportingModule: Module = module { reportingModuleDeclaration() }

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
