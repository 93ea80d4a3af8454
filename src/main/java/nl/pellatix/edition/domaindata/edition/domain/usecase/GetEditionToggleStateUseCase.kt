package nl.pellatix.edition.domaindata.edition.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.any
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionToggleStateRepository

class GetEditionToggleStateUseCase @Inject constructor(
    private val editionToggleStateRepository: EditionToggleStateRepository,
    private val dpgBrand: DpgBrand,
) {
    /**
     * Margriet and Libelle always get DigitalOnly, ignoring any stored preference, so toggles made
     * there are never reflected.
     */
    operator fun invoke(): Flow<EditionToggleSelection> = if (dpgBrand.any(DpgBrand.Margriet, DpgBrand.Libelle)) {
        // A single-value flow: it emits once and never updates.
        flowOf(EditionToggleSelection.DigitalOnly)
    } else {
        editionToggleStateRepository.preferredSelection
    }
}
