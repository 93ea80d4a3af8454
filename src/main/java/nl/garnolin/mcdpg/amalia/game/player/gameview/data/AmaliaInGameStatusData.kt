package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import java.math.BigDecimal

/**
 * A result or progress reported by a game, with an optional rank that the game names itself.
 */
data class AmaliaInGameStatusData(val rank: String?, val value: Value) {
    sealed interface Value {
        data class Milliseconds(val milliseconds: Long) : Value
        data class Attempts(val attempts: Int) : Value
        data class Points(val points: BigDecimal) : Value
    }
}
