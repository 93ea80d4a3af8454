/*
 * Room access to stored game results, one row per key: upsert writes them, getById reads one once,
 * and getByIds observes several.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface GamePublicationResultDao {
    /**
     * Inserts the row, or updates it when a row with the same primary key already exists.
     */
    @Upsert
    suspend fun upsert(entity: GamePublicationResultEntity)

    /**
     * Suspends for a single read and returns null when no row matches the id.
     */
    @Query("SELECT * FROM GamePublicationResultEntity WHERE game_publication_id = :gamePublicationId")
    suspend fun getById(gamePublicationId: String): GamePublicationResultEntity?

    @Query("SELECT * FROM GamePublicationResultEntity WHERE game_publication_id IN (:gamePublicationIds)")
    fun getByIds(gamePublicationIds: List<String>): Flow<List<GamePublicationResultEntity>>
}
