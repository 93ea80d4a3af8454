package nl.pellatix.edition.identity.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.identity.domain.repository.AuthRepository

class GetUserIdUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Non-null String passed straight through from the repository, with no caching here.
     */
    operator fun invoke() : String {
        return authRepository.getUserId()
    }
}
