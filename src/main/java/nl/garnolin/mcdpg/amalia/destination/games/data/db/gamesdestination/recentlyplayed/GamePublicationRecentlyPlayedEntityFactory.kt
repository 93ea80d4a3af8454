package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider

public class GamePublicationRecentlyPlayedEntityFactory(private val dayIdProvider: DayIdProvider) {

    private fun getCurrentTimestamp(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Defaults are read at call time, so each call gets today's day id and the current clock.
     */
    public fun create(
        gameId: String,
        gameVariantId: String,
        gamePublicationId: String,
        dayId: String = dayIdProvider.getToday(),
        createdAt: Long = getCurrentTimestamp(),
    ): GamePublicationRecentlyPlayedEntity {
        // Two calls within the same millisecond for one publication give the same primary key.
        return GamePublicationRecentlyPlayedEntity(
            gamePublicationId = gamePublicationId,
            gameId = gameId,
            gameVariantId = gameVariantId,
            dayId = dayId,
            createdAt = createdAt,
        )
    }
}
