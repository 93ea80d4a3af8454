package nl.pellatix.edition.domaindata.legacy.edition.domain.usecase

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.EditionToggleStateRepository
import javax.inject.Inject

/**
 * Stores the user's preferred toggle selection, which GetEditionToggleStateUseCase ignores for
 * Margriet and Libelle.
 */
class SetPreferredEditionToggleStateUseCase @Inject constructor(
    private val editionToggleStateRepository: EditionToggleStateRepository,
) {
    suspend operator fun invoke(value: EditionToggleSelection) {
        editionToggleStateRepository.setPreferredSelection(value)
    }
}
