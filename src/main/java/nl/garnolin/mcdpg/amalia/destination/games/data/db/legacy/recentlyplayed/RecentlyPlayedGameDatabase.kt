package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Version 1 with no migrations; changing the entity schema fails on devices holding the old file.
 */
@Deprecated("")
@Database(entities = [RecentlyPlayedGameEntity::class], version = 1, exportSchema = false)
abstract class RecentlyPlayedGameDatabase : RoomDatabase() {

    companion object {
        /**
         * Each call builds a new instance on the same database file, so callers should share one.
         */
        fun create(context: Context): RecentlyPlayedGameDatabase {
            return Room.databaseBuilder(
                context,
                RecentlyPlayedGameDatabase::class.java,
                "AmaliaRecentlyPlayedGameDatabase"
            )
                .build()
        }
    }

    abstract fun recentlyPlayedGameDao(): RecentlyPlayedGameDao
}
