package nl.pellatix.edition.domaindata.edition.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionClassicPaperRepository

/**
 * Reports whether a classic paper for this newspaper id already exists.
 */
class IsClassicPaperDownloadedUseCase @Inject constructor(
    private val repository: EditionClassicPaperRepository,
) {
    /**
     * Lets callers skip a download when the paper is already present.
     */
    suspend operator fun invoke(newspaperId: String): Boolean = repository.classicPaperExist(newspaperId)
}
