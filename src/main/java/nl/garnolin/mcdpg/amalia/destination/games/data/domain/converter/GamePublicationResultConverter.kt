/*
 * Turns a stored result row into the domain result, parsing rank, value and unit through
 * GameStatusDataConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult

class GamePublicationResultConverter(private val gameStatusDataConverter: GameStatusDataConverter) {
    /**
     * The same path as the progress conversion, but with the result entity's own Unit; parse
     * failures in the status data converter propagate to the caller.
     */
    fun from(entity: GamePublicationResultEntity): GamePublicationResult = GamePublicationResult(
        gamePublicationId = entity.gamePublicationId,
        statusData = gameStatusDataConverter.from(
            rank = entity.rank,
            value = entity.value,
            unit = GamePublicationResultEntity.Unit.from(entity.unit).value
        )
    )
}
