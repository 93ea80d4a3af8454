package nl.pellatix.edition.domaindata.edition.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionClassicPaperRepository

class SaveDownloadedClassicPaperIdUseCase @Inject constructor(
    private val repository: EditionClassicPaperRepository,
) {
    /**
     * Stores the given id as the last downloaded classic paper; runs synchronously, not
     * suspending.
     */
    operator fun invoke(newspaperId: String) = repository.saveLastStoredClassicPaperId(newspaperId)
}
