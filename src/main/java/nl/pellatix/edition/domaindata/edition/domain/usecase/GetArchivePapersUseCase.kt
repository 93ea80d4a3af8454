package nl.pellatix.edition.domaindata.edition.domain.usecase

import javax.inject.Inject
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.edition.domain.model.ArchivePaper
import nl.pellatix.edition.domaindata.edition.domain.repository.ArchivePapersRepository

class GetArchivePapersUseCase @Inject constructor(
    private val archivePapersRepository: ArchivePapersRepository,
) {
    suspend operator fun invoke(): ResultOf<List<ArchivePaper>, DomainError> {
        return archivePapersRepository.getLastArchivePapers(GET_ARCHIVE_PAPERS_COUNT)
    }

    companion object {
        /**
         * Upper bound on archive papers requested per call; the repository may return fewer, or
         * none.
         */
        private const val GET_ARCHIVE_PAPERS_COUNT = 12
    }
}
