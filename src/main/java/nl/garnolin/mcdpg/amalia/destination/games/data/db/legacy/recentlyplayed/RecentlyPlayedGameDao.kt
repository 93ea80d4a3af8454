package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import androidx.room.Dao
import androidx.room.Query

@Deprecated("")
@Dao
interface RecentlyPlayedGameDao {

    /**
     * Most recently updated rows come first; an empty table yields an empty list.
     */
    @Query("SELECT * FROM RecentlyPlayedGame ORDER BY updatedAt DESC")
    suspend fun getAll(): List<RecentlyPlayedGameEntity>

    @Query("SELECT COUNT(*) FROM RecentlyPlayedGame")
    suspend fun getAllCount(): Int
}
