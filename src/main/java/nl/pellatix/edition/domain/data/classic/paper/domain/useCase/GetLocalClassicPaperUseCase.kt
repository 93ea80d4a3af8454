package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.ClassicPaperRepository

class GetLocalClassicPaperUseCase @Inject constructor(
    private val repository: ClassicPaperRepository
) {
    /**
     * Delegates to the repository; errors are returned as DomainError, not thrown.
     */
    suspend operator fun invoke(newspaperId: String) = repository.getClassicPaper(newspaperId)
}
