package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
public interface GamePublicationRecentlyPlayedDao {

    @Insert
    public suspend fun insert(entity: GamePublicationRecentlyPlayedEntity)

    @Insert
    public suspend fun insert(entities: List<GamePublicationRecentlyPlayedEntity>)

    @Query(
        "SELECT * FROM GamePublicationRecentlyPlayed r WHERE createdAt = (SELECT MAX(createdAt) " +
            "FROM GamePublicationRecentlyPlayed WHERE gameId = r.gameId) GROUP BY gameId ORDER BY createdAt DESC"
    )
    public fun getAllUniqueGameIdSortedByLastCreated(): Flow<List<GamePublicationRecentlyPlayedEntity>>

    @Query("SELECT COUNT(*) FROM GamePublicationRecentlyPlayed")
    public suspend fun getAllCount(): Int

    /**
     * Can be lower than getAllCount when one game has several rows.
     */
    @Query("SELECT COUNT(DISTINCT gameId) FROM GamePublicationRecentlyPlayed")
    public suspend fun getUniqueGameIdCount(): Int
}
