/*
 * Writes, reads and deletes single bookmark rows by mcId.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity

@Dao
interface PodcastBookmarkCoreDao {
    /**
     * Inserts the row, or updates the one with the same mcId.
     */
    @Upsert
    suspend fun upsert(item: PodcastBookmarkCoreEntity)

    /**
     * Touches only the bookmark table, so the cached row with this mcId stays.
     */
    @Query("DELETE FROM `PodcastBookmark` WHERE `mcId` = :mcId")
    suspend fun delete(mcId: String)

    /**
     * Null when no bookmark has this mcId.
     */
    @Query("SELECT * FROM `PodcastBookmark` WHERE `mcId` = :mcId")
    suspend fun getWithId(mcId: String): PodcastBookmarkCoreEntity?
}
