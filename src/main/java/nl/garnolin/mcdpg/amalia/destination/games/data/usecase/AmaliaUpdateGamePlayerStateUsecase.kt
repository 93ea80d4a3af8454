/*
 * Records that a publication was started or completed by upserting its legacy player state row.
 * Both public methods share one private write path, so a later call replaces whatever state was
 * stored before, whichever it was.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity

/**
 * Stores the player state of a publication, stamped with the current time.
 */
public class AmaliaUpdateGamePlayerStateUsecase(
    private val dao: GamePlayerStateDao
) {
    public suspend fun markAsStarted(publicationId: String) {
        // After a Completed state, this call sets the row back to Started.
        update(publicationId, GamePlayerStateEntity.State.Started)
    }

    public suspend fun markAsCompleted(publicationId: String) {
        // Stores the completed state, which the state enricher shows as completed when no result
        // is stored.
        update(publicationId, GamePlayerStateEntity.State.Completed)
    }

    private suspend fun update(publicationId: String, state: GamePlayerStateEntity.State) {
        // The upsert keeps one row per publication; the stamp is wall-clock epoch milliseconds,
        // the value deleteWhereTimestampUpdatedOlderThan compares against.
        dao.upsert(GamePlayerStateEntity(publicationId = publicationId, state = state, timestampUpdated = System.currentTimeMillis()))
    }
}
