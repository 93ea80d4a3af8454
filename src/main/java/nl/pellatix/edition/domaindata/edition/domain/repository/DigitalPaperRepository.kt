package nl.pellatix.edition.domaindata.edition.domain.repository

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaper

/**
 * Looks up one digital paper by id; an unknown id comes back as a DomainError.
 */
interface DigitalPaperRepository {
    suspend fun getDigitalPaperById(id: String): ResultOf<DigitalPaper, DomainError>
}
