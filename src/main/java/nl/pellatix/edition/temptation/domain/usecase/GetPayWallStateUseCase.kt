package nl.pellatix.edition.temptation.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository

class GetPayWallStateUseCase @Inject constructor(
    private val repository: PayWallRepository,
    private val authRepository: AuthRepository,
) {

    /**
     * No typeFilter is passed, so the repository's empty-list default applies. The configuration
     * comes from the caller unchanged.
     */
    suspend operator fun invoke(
        payWallConfig: PayWallConfiguration,
    ): PayWallState? = repository.getPayWalls(
        config = payWallConfig,
        userId = authRepository.getUserId(),
    )
}
