package nl.pellatix.edition.domaindata.legacy.edition.domain.usecase

import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.MobileEditionRepository
import javax.inject.Inject

/**
 * Selects the latest edition.
 */
class SelectLatestEditionUseCase @Inject constructor(
    private val editionRepository: MobileEditionRepository,
) {
    /**
     * Delegates to the repository; which edition counts as latest is decided there.
     */
    suspend operator fun invoke() {
        editionRepository.selectLatestEdition()
    }
}
