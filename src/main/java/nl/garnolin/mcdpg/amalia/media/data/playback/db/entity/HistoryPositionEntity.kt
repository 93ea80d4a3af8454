package nl.garnolin.mcdpg.amalia.media.data.playback.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by itemKey, so each item stores only one playback position.
 */
@Entity(tableName = "HistoryItemPosition")
data class HistoryPositionEntity(
    @PrimaryKey @ColumnInfo val itemKey: String,
    @ColumnInfo(name = "isCompleted") val hasBeenCompleted: Boolean,
    @ColumnInfo val currentProgressMillis: Long,
    @ColumnInfo val totalDurationMillis: Long,
)
