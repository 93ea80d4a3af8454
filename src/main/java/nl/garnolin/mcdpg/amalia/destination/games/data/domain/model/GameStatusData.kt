/*
 * Domain model of a rank and a value typed by its unit.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import java.math.BigDecimal

data class GameStatusData(val rank: String?, val value: Value) {
    /**
     * Each subtype keeps its own numeric type: time as Long millis, attempts as Int, points as
     * BigDecimal.
     */
    sealed interface Value {
        data class Milliseconds(val milliseconds: Long) : Value
        data class Attempts(val attempts: Int) : Value
        data class Points(val points: BigDecimal) : Value
    }
}
