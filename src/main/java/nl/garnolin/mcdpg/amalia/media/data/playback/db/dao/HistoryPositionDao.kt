/*
 * Room DAO for HistoryItemPosition rows: upsert inserts or updates a row by primary key, and get
 * returns the row whose itemKey matches, or null if there is none.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity

@Dao
interface HistoryPositionDao {
    @Upsert
    suspend fun upsert(entity: HistoryPositionEntity)

    @Query("SELECT * FROM HistoryItemPosition WHERE itemKey = :key")
    suspend fun get(key: String): HistoryPositionEntity?
}
