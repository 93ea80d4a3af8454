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
        val dependency0 = scope.get<RecentlyPlayedGameDao>()
        val dependency1 = scope.get<GamePublicationRecentlyPlayedDao>()
        val dependency2 = scope.get<DayIdProvider>()
        val dependency3 = scope.get<GamePublicationRecentlyPlayedEntityFactory>()
        // Reporting comes from the factory registration in ReportingModule, so each migration
        // usecase gets its own instance.
        val dependency4 = scope.get<AmaliaGamesDestinationReporting>()
        // Qualified lookup so the migration runs on the IO dispatcher rather than whichever
        // dispatcher is bound without a qualifier.
        val dependency5 = scope.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        return RecentlyPlayedGameDatabaseMigrationUsecase(
            dependency0,
            dependency1,
            dependency2,
            dependency3,
            dependency4,
            dependency5,
        )
    }
}
