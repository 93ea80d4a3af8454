/*
 * Room DAO for HistoryItem rows: upsert inserts or replaces an entry by its primary key, getAll
 * lists entries newest lastModified first, and containsHistoryEntity tests whether a key exists.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity

@Dao
interface HistoryDao {
    @Upsert
    suspend fun upsert(entry: HistoryEntity)

    @Query("SELECT * FROM HistoryItem ORDER BY lastModified DESC")
    suspend fun getAll(): List<HistoryEntity>

    @Query("SELECT EXISTS(SELECT 1 FROM HistoryItem WHERE `key` = :key)")
    suspend fun containsHistoryEntity(key: String): Boolean
}
