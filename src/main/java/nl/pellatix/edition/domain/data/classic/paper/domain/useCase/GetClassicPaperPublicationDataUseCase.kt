package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.ClassicPaperRepository

class GetClassicPaperPublicationDataUseCase @Inject constructor(
    private val repository: ClassicPaperRepository
) {
    /**
     * The success value may be null, so callers check for null and for failure separately.
     */
    suspend operator fun invoke(newspaperId: String) = repository.getPublicationData(newspaperId)
}
