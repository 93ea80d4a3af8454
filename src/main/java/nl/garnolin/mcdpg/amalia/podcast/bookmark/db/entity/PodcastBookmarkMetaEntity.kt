package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The cached episode data of a bookmark, keyed by its MyChannels ID.
 */
@Entity(tableName = "PodcastBookmarkCached")
data class PodcastBookmarkMetaEntity(
    @PrimaryKey @ColumnInfo val mcId: String,
    @ColumnInfo val title: String,
    @ColumnInfo val description: String,
    @ColumnInfo val imageUrl: String?,
    @ColumnInfo val contentAccessCategory: String,
    @ColumnInfo val duration: Long,
    @ColumnInfo val episode: Int,
    @ColumnInfo val season: Int,
    @ColumnInfo val episodeType: String,
    @ColumnInfo val publicationTimestamp: Long,
    @ColumnInfo val type: String,
)
