package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import java.math.BigDecimal

class AmaliaInGameStatusDataConverter {

    /**
     * The unit must match exactly; unknown units throw IllegalArgumentException, and a value that
     * does not parse as the chosen type throws NumberFormatException.
     */
    fun from(
        value: String,
        unit: String,
        rank: String?,
    ): AmaliaInGameStatusData = when (unit) {
        "Attempts" -> AmaliaInGameStatusData(
            rank = rank,
            value = AmaliaInGameStatusData.Value.Attempts(value.toInt()),
        )

        "Milliseconds" -> AmaliaInGameStatusData(
            rank = rank,
            value = AmaliaInGameStatusData.Value.Milliseconds(value.toLong()),
        )

        "Points" -> AmaliaInGameStatusData(
            rank = rank,
            value = AmaliaInGameStatusData.Value.Points(BigDecimal(value)),
        )

        else -> throw IllegalArgumentException("Unknown unit: $unit")
    }
}
