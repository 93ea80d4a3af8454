/*
 * Declares the Room database that holds only the legacy player state table and builds it from a
 * context.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Schema version 1 with no exported schema file; a schema change needs a higher version and a
 * migration for Room to open existing files.
 */
@Database(entities = [GamePlayerStateEntity::class], version = 1, exportSchema = false)
abstract class GamePlayerStateDatabase : RoomDatabase() {
    companion object {
        /**
         * Each call builds a new database object on the same file name, with no migrations or
         * fallback registered.
         */
        fun create(context: Context): GamePlayerStateDatabase = Room
            .databaseBuilder(context, GamePlayerStateDatabase::class.java, "AmaliaGamePlayerStateDatabase")
            .build()
    }

    /**
     * Room supplies the DAO implementation bound to this database.
     */
    abstract fun gamePlayerStateDao(): GamePlayerStateDao
}
