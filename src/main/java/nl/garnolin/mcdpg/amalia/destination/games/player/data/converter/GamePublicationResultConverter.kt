package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

class GamePublicationResultConverter(
    private val gameStatusDataConverter: GameStatusDataConverter,
) {

    /**
     * Same shape as the progress conversion; both share GameStatusDataConverter, so value mapping
     * stays identical for results and progress.
     */
    fun from(
        gamePublicationId: String,
        data: AmaliaInGameStatusData,
    ): GamePublicationResult =
        GamePublicationResult(
            gamePublicationId = gamePublicationId,
            statusData = gameStatusDataConverter.from(data),
        )

}
