package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressMigrationQuery
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedMigrationQuery

object GamesDestinationDatabaseMigrations {
    /**
     * Each step runs in order from the installed version, e.g. version 1 runs 1→2 then 2→3 to
     * reach 3.
     */
    val migrations: Array<Migration> = arrayOf(
        createMigration(from = 1, to = 2, migrationQuery = GamePublicationProgressMigrationQuery.createTableQueryV2),
        createMigration(
            from = 2,
            to = 3,
            migrationQuery = GamePublicationRecentlyPlayedMigrationQuery.createTableQueryV3
        )
    )

    /**
     * Each migration runs exactly one SQL statement; execSQL does not accept several statements in
     * one string.
     */
    private fun createMigration(from: Int, to: Int, migrationQuery: String) =
        object : Migration(from, to) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(migrationQuery)
            }
        }
}
