package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData

class GamePublicationProgressEntityConverter {
    fun from(
        progress: GamePublicationProgress,
        publication: GamePublication,
        createdAt: Long
    ): GamePublicationProgressEntity {
        val gameStatusDataValue = progress.statusData.value
        // Destructuring is by position, so the order here must match Progress's fields: rank,
        // unit, value. Unit and value are both Strings, so reordering either side would silently
        // swap them with no compile error.
        val (progressRank, progressUnit, progressValue) =
            when (gameStatusDataValue) {
                is GameStatusData.Value.Milliseconds ->
                    Progress(
                        rank = progress.statusData.rank,
                        value = gameStatusDataValue.milliseconds.toString(),
                        unit = GamePublicationProgressEntity.Unit.Milliseconds.value
                    )

                is GameStatusData.Value.Attempts ->
                    Progress(
                        rank = progress.statusData.rank,
                        value = gameStatusDataValue.attempts.toString(),
                        unit = GamePublicationProgressEntity.Unit.Attempts.value
                    )

                is GameStatusData.Value.Points ->
                    Progress(
                        rank = progress.statusData.rank,
                        value = gameStatusDataValue.points.toString(),
                        unit = GamePublicationProgressEntity.Unit.Points.value
                    )
            }
        return GamePublicationProgressEntity(
            createdAt = createdAt,
            gamePublicationId = publication.publicationId,
            gameId = publication.gameId,
            gameVariantId = publication.gameVariantId,
            rank = progressRank,
            value = progressValue,
            unit = progressUnit
        )
    }

    /**
     * Holds the entity fields before they are written. Its field order fixes the destructuring
     * order above.
     */
    private data class Progress(
        val rank: String?,
        val unit: String,
        val value: String,
    )
}
