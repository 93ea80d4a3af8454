package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A bookmarked podcast episode, keyed by its MyChannels ID.
 */
@Entity(tableName = "PodcastBookmark")
data class PodcastBookmarkCoreEntity(
    @PrimaryKey @ColumnInfo val mcId: String,
    @ColumnInfo val createdAtInMillis: Long,
)
