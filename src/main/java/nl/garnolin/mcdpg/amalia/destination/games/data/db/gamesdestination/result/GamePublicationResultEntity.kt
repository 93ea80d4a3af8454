package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "GamePublicationResultEntity")
data class GamePublicationResultEntity(
    @PrimaryKey @ColumnInfo(name = "game_publication_id") val gamePublicationId: String,
    @ColumnInfo(name = "game_id") val gameId: String,
    @ColumnInfo(name = "game_variant_id") val gameVariantId: String,

    @ColumnInfo(name = "rank")  val rank: String?,
    @ColumnInfo(name = "value")  val value: String,
    @ColumnInfo(name = "unit") val unit: String,
    @ColumnInfo(name = "createdAt")

    val createdAt: Long,
    @ColumnInfo(name = "modifiedAt") val modifiedAt: Long
) {

    /**
     * The lowercase value strings, not the constant names, are what the unit column holds and what
     * from() matches exactly.
     */
    enum class Unit(val value: String) {
        Milliseconds("milliseconds"),
        Attempts("attempts"),
        Points("points");

        companion object {
            /**
             * Throws IllegalArgumentException for any string that matches no entry's value, so a
             * stored unit outside these three fails here rather than returning null.
             */
            fun from(value: String) = requireNotNull(values().firstOrNull { it.value == value }) { "Unknown unit: $value" }
        }
    }
}
