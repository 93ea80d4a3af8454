package nl.pellatix.edition.domaindata.edition.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionClassicPaperRepository

/**
 * Downloads the classic paper with the given newspaper id.
 */
class ClassicPaperDownloadUseCase @Inject constructor(
    private val repository: EditionClassicPaperRepository,
) {
    /**
     * Returns a cold flow from the repository; collecting it drives the download and its progress
     * states.
     */
    operator fun invoke(newspaperId: String): Flow<ClassicPaperDownloadState> = repository.downloadClassicPaper(newspaperId)
}
