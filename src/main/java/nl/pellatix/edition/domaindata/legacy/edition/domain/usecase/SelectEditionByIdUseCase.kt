package nl.pellatix.edition.domaindata.legacy.edition.domain.usecase

import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.MobileEditionRepository
import javax.inject.Inject

/**
 * Asks the repository to select the edition with the given id.
 */
class SelectEditionByIdUseCase @Inject constructor(
    private val editionRepository: MobileEditionRepository,
) {
    suspend operator fun invoke(id: String) {
        editionRepository.selectEditionById(id)
    }
}
