/*
 * Turns a stored progress row into the domain progress by delegating the rank, value and unit
 * parsing to GameStatusDataConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress

class GamePublicationProgressConverter(private val gameStatusDataConverter: GameStatusDataConverter) {
    /**
     * The stored unit string is resolved through the entity's Unit.from and its value passed on;
     * the status data converter throws on an unknown unit or an unparsable value.
     */
    fun from(entity: GamePublicationProgressEntity): GamePublicationProgress = GamePublicationProgress(
        gamePublicationId = entity.gamePublicationId,
        statusData = gameStatusDataConverter.from(
            rank = entity.rank,
            value = entity.value,
            unit = GamePublicationProgressEntity.Unit.from(entity.unit).value
        )
    )
}
