package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["gamePublicationId", "createdAt"])
public data class GamePublicationProgressEntity(
    @ColumnInfo public val createdAt: Long,
    @ColumnInfo public val gamePublicationId: String,
    @ColumnInfo public val gameId: String,
    @ColumnInfo public val gameVariantId: String,
    @ColumnInfo public val rank: String?,
    @ColumnInfo public val value: String,
    @ColumnInfo public val unit: String,
) {
    /**
     * The unit column stores these lowercase strings, not enum names, so renaming a constant is
     * safe but changing a string breaks rows already saved.
     */
    public enum class Unit(public val value: String) {
        Milliseconds("milliseconds"),
        Attempts("attempts"),
        Points("points"),
        ;

        public companion object {
            /**
             * Throws on any string not listed, including an empty one, so an unknown stored unit
             * fails the read.
             */
            public fun from(value: String): Unit {
                return values().find { it.value == value }
                    ?: throw IllegalArgumentException("Unknown unit: $value")
            }
        }
    }
}
