package nl.pellatix.edition.temptation.domain.model

/**
 * Either a list of paywalls or None.
 */
sealed class PayWallState {
    data class Available(val payWalls: List<PayWall>) : PayWallState()

    data object None : PayWallState()
}
