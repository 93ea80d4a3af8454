package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.ClassicPaperRepository

class GetStoredClassicPaperIdUseCase @Inject constructor(
    private val repository: ClassicPaperRepository
) {
    /**
     * Null means no classic paper id is stored; there is no error case here.
     */
    suspend operator fun invoke(): String? {
        return repository.getStoredClassicPaperId()
    }
}
