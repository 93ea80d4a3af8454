package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData

class GamePublicationResultEntityConverter {
    fun from(
        result: GamePublicationResult,
        publication: GamePublication,
        createdAt: Long,
        modifiedAt: Long
    ): GamePublicationResultEntity {
        val gameStatusDataValue = result.statusData.value
        // Destructuring is positional: rank, unit, value. This must follow Result's field order,
        // because swapping the two String fields would still compile.
        val (resultRank, resultUnit, resultValue) =
            when (gameStatusDataValue) {
                is GameStatusData.Value.Milliseconds ->
                    Result(
                        rank = result.statusData.rank,
                        value = gameStatusDataValue.milliseconds.toString(),
                        unit = GamePublicationResultEntity.Unit.Milliseconds.value
                    )

                is GameStatusData.Value.Attempts ->
                    Result(
                        rank = result.statusData.rank,
                        value = gameStatusDataValue.attempts.toString(),
                        unit = GamePublicationResultEntity.Unit.Attempts.value
                    )

                is GameStatusData.Value.Points ->
                    Result(
                        rank = result.statusData.rank,
                        value = gameStatusDataValue.points.toString(),
                        unit = GamePublicationResultEntity.Unit.Points.value
                    )
            }
        // Both timestamps come from the caller. This converter never derives modifiedAt from
        // createdAt.
        return GamePublicationResultEntity(
            gamePublicationId = publication.publicationId,
            gameId = publication.gameId,
            gameVariantId = publication.gameVariantId,
            rank = resultRank,
            value = resultValue,
            unit = resultUnit,
            createdAt = createdAt,
            modifiedAt = modifiedAt
        )
    }

    /**
     * Holds the entity fields before they are written. Its field order defines the destructuring
     * order above.
     */
    private data class Result(
        val rank: String?,
        val unit: String,
        val value: String,
    )
}
