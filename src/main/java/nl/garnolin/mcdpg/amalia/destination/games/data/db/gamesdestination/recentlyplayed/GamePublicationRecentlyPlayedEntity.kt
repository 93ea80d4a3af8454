package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Fields mirror createTableQueryV3; a change here needs a matching migration.
 */
@Entity(tableName = "GamePublicationRecentlyPlayed", primaryKeys = ["gamePublicationId", "createdAt"])
public data class GamePublicationRecentlyPlayedEntity(
    @ColumnInfo public val gamePublicationId: String,
    @ColumnInfo public val gameId: String,
    @ColumnInfo public val gameVariantId: String,
    @ColumnInfo public val dayId: String,
    @ColumnInfo public val createdAt: Long,
)
