package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Legacy entity holding only information about when a game was recently played.
 */
@Entity(tableName = "RecentlyPlayedGame")
@Deprecated(
    "Use GamePublicationRecentlyPlayedEntity instead",
    ReplaceWith("GamePublicationRecentlyPlayedEntity"),
)
/**
 * gameId is the primary key, so each game appears at most once; createdAt feeds both createdAt and
 * createdDayId when migrated.
 */
data class RecentlyPlayedGameEntity(
    @PrimaryKey
    @ColumnInfo
    val gameId: String,
    @ColumnInfo
    val createdAt: Long,
    @ColumnInfo(name = "updatedAt")
    val modifiedAt: Long,
)
