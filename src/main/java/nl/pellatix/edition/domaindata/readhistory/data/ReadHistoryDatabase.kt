/*
 * Room database holding the ReadHistoryInfo table, reached through ReadHistoryDao.
 */
package nl.pellatix.edition.domaindata.readhistory.data

import androidx.room.Database
import androidx.room.RoomDatabase
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo

/**
 * Changing ReadHistoryInfo needs a version bump, or Room rejects the existing schema; no schema
 * file is exported.
 */
@Database(entities = [ReadHistoryInfo::class], version = 1, exportSchema = false)
internal abstract class ReadHistoryDatabase : RoomDatabase() {
    abstract fun readHistoryDao(): ReadHistoryDao
}
