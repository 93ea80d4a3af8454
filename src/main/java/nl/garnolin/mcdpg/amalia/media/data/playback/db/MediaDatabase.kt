/*
 * Room database with two tables, HistoryItem and HistoryItemPosition, each reached through its own
 * DAO; create builds it under the file name amalia_media.db, and clearAllTables empties both
 * tables.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity

/**
 * The playback history of media items and their positions.
 */
@Database(entities = [HistoryEntity::class, HistoryPositionEntity::class], version = 1, exportSchema = false)
abstract class MediaDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao

    abstract fun historyPositionDao(): HistoryPositionDao

    override fun clearAllTables() {
        // Both deletes run in one transaction, so if either fails neither table is changed; these
        // table names must match the tables the DAOs query.
        runInTransaction {
            openHelper.writableDatabase.execSQL("DELETE FROM `HistoryItemPosition`")
            openHelper.writableDatabase.execSQL("DELETE FROM `HistoryItem`")
        }
    }

    companion object {
        private const val NAME = "amalia_media.db"

        /**
         * Uses the application context so no Activity is held; each call builds a new database
         * object.
         */
        fun create(context: Context): MediaDatabase =
            Room.databaseBuilder(context.applicationContext, MediaDatabase::class.java, NAME).build()
    }
}
