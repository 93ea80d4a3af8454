/*
 * Parses a stored rank, value and unit into typed game status data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData

class GameStatusDataConverter {
    /**
     * The unit picks the parse: "milliseconds" to Long, "attempts" to Int, "points" to BigDecimal;
     * e.g. ("points", "12.5") gives Points(12.5). A bad number throws NumberFormatException, an
     * unknown or differently cased unit throws IllegalArgumentException.
     */
    fun from(rank: String?, value: String, unit: String): GameStatusData = GameStatusData(
        rank = rank,
        value = when (unit) {
            "milliseconds" -> GameStatusData.Value.Milliseconds(milliseconds = value.toLong())
            "attempts" -> GameStatusData.Value.Attempts(attempts = value.toInt())
            "points" -> GameStatusData.Value.Points(points = value.toBigDecimal())
            else -> throw IllegalArgumentException("Unknown unit: $unit")
        }
    )
}
