package nl.pellatix.edition.identity.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.identity.domain.repository.AuthRepository

class GetUserEmailAddressUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Non-null String, unlike the tokens; any null handling belongs to the repository
     * implementation.
     */
    operator fun invoke() : String {
        return authRepository.getUserEmailAddress()
    }
}
