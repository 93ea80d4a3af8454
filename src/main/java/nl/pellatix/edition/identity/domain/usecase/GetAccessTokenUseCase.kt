/*
 * Hands out the current access token from AuthRepository, so callers depend only on this use case.
 */
package nl.pellatix.edition.identity.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.identity.domain.repository.AuthRepository

class GetAccessTokenUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Null when there is no valid session.
     */
    suspend operator fun invoke(): String? {
        return authRepository.getAccessToken()
    }
}
