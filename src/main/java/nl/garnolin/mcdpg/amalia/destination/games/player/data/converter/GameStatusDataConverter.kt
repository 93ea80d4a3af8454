package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

class GameStatusDataConverter {

    /**
     * Copies rank and maps each value kind one to one; the when is exhaustive, so a new value kind
     * fails to compile until it is mapped here.
     */
    fun from(
        data: AmaliaInGameStatusData,
    ): GameStatusData =
        GameStatusData(
            rank = data.rank,
            value = when (val value = data.value) {
                is AmaliaInGameStatusData.Value.Milliseconds -> GameStatusData.Value.Milliseconds(milliseconds = value.milliseconds)
                is AmaliaInGameStatusData.Value.Attempts -> GameStatusData.Value.Attempts(attempts = value.attempts)
                is AmaliaInGameStatusData.Value.Points -> GameStatusData.Value.Points(points = value.points)
            }
        )
}
