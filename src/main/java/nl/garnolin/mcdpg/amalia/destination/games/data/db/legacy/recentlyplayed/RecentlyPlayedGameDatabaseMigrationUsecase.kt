package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

/**
 * This usecase can be used to migrate the legacy recently played games to the game publication
 * recently played table.
 */
internal class RecentlyPlayedGameDatabaseMigrationUsecase(
    private val recentlyPlayedGameDao: RecentlyPlayedGameDao,
    private val gamePublicationRecentlyPlayedDao: GamePublicationRecentlyPlayedDao,
    private val dayIdProvider: DayIdProvider,
    private val entityFactory: GamePublicationRecentlyPlayedEntityFactory,
    private val reporting: AmaliaGamesDestinationReporting,
    ioDispatcher: CoroutineDispatcher,
) {

    /**
     * The scope has no Job of its own, so launched migrations are never cancelled with any
     * lifecycle and a failure in one does not cancel the others.
     */
    private val scope = CoroutineScope(ioDispatcher)

    /**
     * Starts the migration.
     */
    fun invoke() {
        scope.launch {
            safeInvoke {
                if (isMigrationNeeded()) {
                    migrate()
                }
            }
        }
    }

    /**
     * Variant and publication ids are left empty because the legacy rows carry only the game id and
     * timestamps; modifiedAt is dropped.
     */
    internal suspend fun migrate() {
        val recentlyPlayedGameEntities = recentlyPlayedGameDao.getAll().map { recentlyPlayedGameEntity ->
            entityFactory.create(
                gameId = recentlyPlayedGameEntity.gameId,
                gameVariantId = "",
                gamePublicationId = "",
                dayId = dayIdProvider.getDayId(recentlyPlayedGameEntity.createdAt),
                createdAt = recentlyPlayedGameEntity.createdAt,
            )
        }
        // All legacy rows go in one insert call, so a failure here is reported by safeInvoke and
        // the new table may stay empty for the next attempt.
        gamePublicationRecentlyPlayedDao.insert(recentlyPlayedGameEntities)
    }

    /**
     * True only when legacy rows exist and the new table has none, so a run that inserted anything
     * is not repeated.
     */
    internal suspend fun isMigrationNeeded(): Boolean {
        val recentlyPlayedGamesCount = recentlyPlayedGameDao.getAllCount()
        return if (recentlyPlayedGamesCount > 0) {
            val gamePublicationRecentlyPlayedCount = gamePublicationRecentlyPlayedDao.getAllCount()
            // only migrate while the new table is still empty
            gamePublicationRecentlyPlayedCount <= 0
        } else {
            false
        }
    }

    /**
     * Any Exception is wrapped and reported instead of rethrown, so a failed migration never
     * crashes the launched coroutine.
     */
    private suspend fun safeInvoke(action: suspend () -> Unit) {
        try {
            action()
        } catch (exception: Exception) {
            val migrationException =
                AmaliaRecentlyPlayedGameDatabaseMigrationException("Failed to migrate recently played games.", exception)
            reporting.reportException(migrationException)
        }
    }

    class AmaliaRecentlyPlayedGameDatabaseMigrationException(message: String, cause: Throwable) :
        IOException(message, cause)
}
