/*
 * Writes cached episode rows, and a row with an existing mcId is updated in place.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao

import androidx.room.Dao
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity

@Dao
interface PodcastBookmarkMetaDao {
    @Upsert
    suspend fun upsert(item: PodcastBookmarkMetaEntity)
}
