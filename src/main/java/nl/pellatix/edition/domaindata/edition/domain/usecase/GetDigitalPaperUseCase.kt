package nl.pellatix.edition.domaindata.edition.domain.usecase

import javax.inject.Inject
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaper
import nl.pellatix.edition.domaindata.edition.domain.repository.DigitalPaperRepository

/**
 * Fetches a single digital paper, passing the repository result and any DomainError through
 * unchanged.
 */
class GetDigitalPaperUseCase @Inject constructor(
    private val digitalPaperRepository: DigitalPaperRepository,
) {
    suspend operator fun invoke(id: String): ResultOf<DigitalPaper, DomainError> {
        return digitalPaperRepository.getDigitalPaperById(id)
    }
}
