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

    /**
     * Room needs the SQL text here; the method name is the only statement of intent.
     */
    @Query
    public fun getAllUniqueGameIdSortedByLastCreated(): Flow<List<GamePublicationRecentlyPlayedEntity>>

    @Query
    public suspend fun getAllCount(): Int

    /**
     * Can be lower than getAllCount when one game has several rows.
     */
    @Query
    public suspend fun getUniqueGameIdCount(): Int
}
