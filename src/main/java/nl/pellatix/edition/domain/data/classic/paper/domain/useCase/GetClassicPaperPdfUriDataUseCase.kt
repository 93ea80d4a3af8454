package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.ClassicPaperRepository

class GetClassicPaperPdfUriDataUseCase @Inject constructor(
    private val repository: ClassicPaperRepository
) {
    /**
     * Returns the repository result unchanged, so a failure arrives as DomainError, not an
     * exception.
     */
    suspend operator fun invoke(newspaperId: String) = repository.getPdfUri(newspaperId)
}
