package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for [RecentlyPlayedGameDatabaseMigrationUsecase] and dependencies.
 */
internal object RecentlyPlayedGameDatabaseMigrationUsecaseFactory :
    (
        Scope,
        ParametersHolder,
    ) -> RecentlyPlayedGameDatabaseMigrationUsecase {
    /**
     * Argument order must match the constructor of RecentlyPlayedGameDatabaseMigrationUsecase,
     * since dependencies are passed positionally.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RecentlyPlayedGameDatabaseMigrationUsecase {
        val recentlyPlayedGameDao = scope.get<RecentlyPlayedGameDao>()
        val gamePublicationRecentlyPlayedDao = scope.get<GamePublicationRecentlyPlayedDao>()
        val dayIdProvider = scope.get<DayIdProvider>()
        val entityFactory = scope.get<GamePublicationRecentlyPlayedEntityFactory>()
        // Reporting comes from the factory registration in ReportingModule, so each migration
        // usecase gets its own instance.
        val reporting = scope.get<AmaliaGamesDestinationReporting>()
        // Qualified lookup so the migration runs on the IO dispatcher rather than whichever
        // dispatcher is bound without a qualifier.
        val ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        return RecentlyPlayedGameDatabaseMigrationUsecase(
            recentlyPlayedGameDao,
            gamePublicationRecentlyPlayedDao,
            dayIdProvider,
            entityFactory,
            reporting,
            ioDispatcher,
        )
    }
}
