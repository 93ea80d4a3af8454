package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 *  Persisted play state of a player for a game publication.
 */
@Entity(tableName = "GamePlayerStateEntity")
data class GamePlayerStateEntity(
    @PrimaryKey @ColumnInfo(name = "publication_id") val publicationId: String,
    @ColumnInfo(name = "state") val state: State,
    @ColumnInfo(name = "timestampUpdated") val timestampUpdated: Long
) {

    /**
     * Renaming or removing a constant can break reading rows already stored, since Room needs a
     * converter or its default enum mapping to read this column.
     */
    enum class State {
        Idle,
        Started,
        Completed
    }
}
