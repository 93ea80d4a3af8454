package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao

/**
 * Bumping version requires a matching Migration in GamesDestinationDatabaseMigrations; without a
 * path from the installed version, Room throws when opening the database.
 */
@Database(
    entities = [
        GamePublicationProgressEntity::class,
        GamePublicationRecentlyPlayedEntity::class,
        GamePublicationResultEntity::class
    ],
    version = 3
)
abstract class GamesDestinationDatabase : RoomDatabase() {
    companion object {
        /**
         * Builds a new database instance on each call; the file name must stay unchanged or
         * existing data is no longer found.
         */
        fun create(context: Context) = Room
            .databaseBuilder(context, GamesDestinationDatabase::class.java, "AmaliaGamesDestinationDatabase")
            .addMigrations(*GamesDestinationDatabaseMigrations.migrations)
            .build()
    }

    abstract fun gamePublicationProgressDao(): GamePublicationProgressDao
    abstract fun gamePublicationRecentlyPlayedDao(): GamePublicationRecentlyPlayedDao
    abstract fun gamePublicationResultDao(): GamePublicationResultDao
}
