package nl.pellatix.edition.domaindata.legacy.edition.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.EditionCoachMarkRepository
import javax.inject.Inject

/**
 * Emits the bottom navigation coach mark state; Margriet and Libelle always get Hidden and never
 * read the repository.
 */
class ObserveEditionBottomNavigationCoachMarkStateUseCase @Inject constructor(
    private val dpgBrand: DpgBrand,
    private val editionCoachMarkRepository: EditionCoachMarkRepository,
) {
    /**
     * The flowOf branch emits once and completes, unlike the repository flow for other brands.
     */
    operator fun invoke(): Flow<EditionCoachMarkState> = when (dpgBrand) {
        DpgBrand.Margriet, DpgBrand.Libelle -> flowOf(EditionCoachMarkState.Hidden)
        else -> editionCoachMarkRepository.getBottomNavigationState()
    }
}
