/*
 * Room access to the stored progress of game publications: this DAO only adds rows, never updates
 * them, and reads the newest row per publication as a Flow that Room re-emits whenever the table
 * changes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the implementation of this interface at build time.
 */
@Dao
public interface GamePublicationProgressDao {
    /**
     * The default abort strategy applies, so inserting a second row with the same publication id
     * and createdAt fails on the composite primary key.
     */
    @Insert
    public suspend fun insert(entity: GamePublicationProgressEntity)

    /**
     * The newest progress row of each of the given publications.
     */
    @Query(
        "SELECT * FROM GamePublicationProgressEntity WHERE gamePublicationId IN (:gamePublicationIds) " +
            "AND createdAt = (SELECT MAX(p.createdAt) FROM GamePublicationProgressEntity p " +
            "WHERE p.gamePublicationId = GamePublicationProgressEntity.gamePublicationId)"
    )
    /**
     * A publication with no stored rows is left out of the emitted list.
     */
    public fun getLatestByIds(gamePublicationIds: List<String>): Flow<List<GamePublicationProgressEntity>>
}
