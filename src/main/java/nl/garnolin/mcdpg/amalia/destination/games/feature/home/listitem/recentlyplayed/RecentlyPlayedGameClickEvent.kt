package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

internal class RecentlyPlayedGameClickEvent(
    val gameId: String,
    val indexInList: Int,
) {
    /**
     * Two events are equal only when both gameId and indexInList match, so the same game at
     * another position counts as a different click.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentlyPlayedGameClickEvent) return false

        if (gameId != other.gameId) return false
        return indexInList == other.indexInList
    }

    /**
     * Uses the same two fields as equals, keeping equal events at equal hash codes.
     */
    override fun hashCode(): Int {
        var result = gameId.hashCode()
        result = 31 * result + indexInList.hashCode()
        return result
    }

    override fun toString(): String = "RecentlyPlayedGameClickEvent(gameId=$gameId, indexInList=$indexInList)"
}
