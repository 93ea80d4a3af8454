package nl.pellatix.edition.temptation.domain.model

/**
 * None covers both an SDK error and the case where no response is available.
 */
sealed class TemptationPositionsState {
    data class Available(val response: TemptationResponse) : TemptationPositionsState()

    data object None : TemptationPositionsState()
}
