package nl.garnolin.mcdpg.amalia.media.data.playback.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Key is the sole primary key, so a second row with the same key clashes with the first.
 */
@Entity(tableName = "HistoryItem")
data class HistoryEntity(
    @PrimaryKey @ColumnInfo val key: String,
    @ColumnInfo val mediaId: String,
    @ColumnInfo val sourceType: String,
    @ColumnInfo val title: String,
    @ColumnInfo val subtitle: String,
    @ColumnInfo val poster: String,
    @ColumnInfo val lastModified: Long,
    @ColumnInfo val isPremium: Boolean,
)
