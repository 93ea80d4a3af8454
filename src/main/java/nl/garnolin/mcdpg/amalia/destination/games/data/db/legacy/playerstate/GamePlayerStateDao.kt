/*
 * Room access to the legacy per-publication player state: written by upsert, observed by id,
 * pruned by age.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface GamePlayerStateDao {
    @Upsert
    suspend fun upsert(entity: GamePlayerStateEntity)

    /**
     * Returns a Flow that Room re-runs when the table changes; ids with no row are absent from the
     * list.
     */
    @Query("SELECT * FROM GamePlayerStateEntity WHERE publication_id IN (:publicationIds)")
    fun getByIds(publicationIds: List<String>): Flow<List<GamePlayerStateEntity>>

    /**
     * The comparison is strict, so a row stamped exactly at timestamp is kept.
     */
    @Query("DELETE FROM GamePlayerStateEntity WHERE timestampUpdated < :timestamp")
    suspend fun deleteWhereTimestampUpdatedOlderThan(timestamp: Long)
}
