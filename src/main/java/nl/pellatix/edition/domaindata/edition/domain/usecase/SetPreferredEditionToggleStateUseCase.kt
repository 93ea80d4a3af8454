package nl.pellatix.edition.domaindata.edition.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionToggleStateRepository

class SetPreferredEditionToggleStateUseCase @Inject constructor(
    private val editionToggleStateRepository: EditionToggleStateRepository,
) {
    /**
     * Stores the preference as given; for Margriet and Libelle GetEditionToggleStateUseCase
     * ignores it and still emits DigitalOnly.
     */
    suspend operator fun invoke(value: EditionToggleSelection) {
        editionToggleStateRepository.setPreferredSelection(value)
    }
}
