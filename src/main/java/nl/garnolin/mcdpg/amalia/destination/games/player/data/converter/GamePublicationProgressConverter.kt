package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

/**
 * Wraps converted status data with the publication id so progress events carry which game they
 * belong to.
 */
class GamePublicationProgressConverter(
    private val gameStatusDataConverter: GameStatusDataConverter,
) {

    fun from(
        gamePublicationId: String,
        data: AmaliaInGameStatusData,
    ) =
        GamePublicationProgress(
            gamePublicationId = gamePublicationId,
            statusData = gameStatusDataConverter.from(data),
        )

}
