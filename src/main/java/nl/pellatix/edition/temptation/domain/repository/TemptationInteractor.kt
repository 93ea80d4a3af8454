package nl.pellatix.edition.temptation.domain.repository

import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.TemptationPositionsState

/**
 * Asks the temptation SDK which paywalls to show for some content.
 */
interface TemptationInteractor {
    suspend fun getTemptationPositions(
        userId: String,
        config: PayWallConfiguration,
    ): TemptationPositionsState
}
