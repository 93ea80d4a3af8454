package nl.pellatix.edition.identity.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import nl.pellatix.edition.identity.domain.repository.AuthRepository

class GetUserIdBlockingUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Blocks the calling thread until the suspending lookup finishes, so calling this from the
     * main thread stalls the UI.
     */
    operator fun invoke(): String = runBlocking {
        authRepository.getUserId()
    }
}
