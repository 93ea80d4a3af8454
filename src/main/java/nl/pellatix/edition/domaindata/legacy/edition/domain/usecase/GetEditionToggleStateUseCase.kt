package nl.pellatix.edition.domaindata.legacy.edition.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.any
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.EditionToggleStateRepository
import javax.inject.Inject

/**
 * Margriet and Libelle always get DigitalOnly as a single-value flow; other brands follow the
 * stored preference.
 */
class GetEditionToggleStateUseCase @Inject constructor(
    private val editionToggleStateRepository: EditionToggleStateRepository,
    private val dpgBrand: DpgBrand,
) {
    operator fun invoke(): Flow<EditionToggleSelection> =
        if (dpgBrand.any(DpgBrand.Margriet, DpgBrand.Libelle)) {
            flowOf(EditionToggleSelection.DigitalOnly)
        } else {
            editionToggleStateRepository.getPreferredSelection()
        }
}
