package nl.pellatix.edition.temptation.data.repository

import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.model.PayWallType
import nl.pellatix.edition.temptation.domain.model.TemptationPositionsState
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository
import nl.pellatix.edition.temptation.domain.repository.TemptationInteractor
import nl.pellatix.edition.temptation.utils.toModel

class PayWallRepositoryImpl(
    private val temptationInteractor: TemptationInteractor
) : PayWallRepository {

    /**
     * Only PayWallState.None or Available is returned, and Available never holds an empty list.
     */
    override suspend fun getPayWalls(
        config: PayWallConfiguration,
        userId: String,
        typeFilter: List<PayWallType>
    ): PayWallState {
        return temptationInteractor.getTemptationPositions(userId, config).let { response ->
            when (response) {
                is TemptationPositionsState.Available -> {
                    // If typeFilter removes every paywall, this yields None, the same as when no
                    // positions are available at all.
                    response.response.toModel(typeFilter).let { paywalls ->
                        if (paywalls.isEmpty()) PayWallState.None else PayWallState.Available(
                            paywalls
                        )
                    }
                }

                is TemptationPositionsState.None -> PayWallState.None
            }
        }
    }
}
