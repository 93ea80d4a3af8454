package nl.pellatix.edition.domaindata.edition.domain.repository

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.edition.domain.model.ArchivePaper

/**
 * Returns at most the requested number of archive papers, with failures reported as a DomainError.
 */
interface ArchivePapersRepository {
    suspend fun getLastArchivePapers(limit: Int): ResultOf<List<ArchivePaper>, DomainError>
}
