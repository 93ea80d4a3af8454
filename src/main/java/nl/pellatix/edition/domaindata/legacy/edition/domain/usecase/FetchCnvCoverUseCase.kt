package nl.pellatix.edition.domaindata.legacy.edition.domain.usecase

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.MobileEditionRepository
import java.io.File
import javax.inject.Inject

/**
 * Fetches the cover at the given URL as a local file; failures come back as a DomainError, not as
 * exceptions.
 */
class FetchCnvCoverUseCase @Inject constructor(
    private val mobileEditionRepository: MobileEditionRepository,
) {

    suspend operator fun invoke(url: String): ResultOf<File, DomainError> {
        return mobileEditionRepository.getCnvCover(url)
    }
}
