package nl.pellatix.edition.temptation.presentation

import nl.pellatix.edition.temptation.domain.model.PayWall

internal sealed class PayWallViewState {
    /**
     * Shown while the paywall state is being fetched.
     */
    data object Loading : PayWallViewState()

    /**
     * The list of paywalls to show once fetching finished with a result.
     */
    data class Available(val payWalls: List<PayWall>) : PayWallViewState()

    /**
     * Fetching finished and no paywall applies.
     */
    data object None : PayWallViewState()
}
