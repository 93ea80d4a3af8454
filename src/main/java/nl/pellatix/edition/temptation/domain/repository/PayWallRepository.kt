package nl.pellatix.edition.temptation.domain.repository

import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.model.PayWallType

interface PayWallRepository {

    /**
     * An empty typeFilter is the default; this interface leaves its meaning to each
     * implementation. A null result is allowed.
     */
    suspend fun getPayWalls(
        config: PayWallConfiguration,
        userId: String,
        typeFilter: List<PayWallType> = listOf(),
    ): PayWallState?
}
