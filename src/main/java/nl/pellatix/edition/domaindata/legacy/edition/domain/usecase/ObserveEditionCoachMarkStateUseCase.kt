package nl.pellatix.edition.domaindata.legacy.edition.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.EditionCoachMarkRepository
import javax.inject.Inject

/**
 * Exposes the general coach mark state flow from the repository without changes.
 */
class ObserveEditionCoachMarkStateUseCase @Inject constructor(
    private val editionCoachMarkRepository: EditionCoachMarkRepository,
) {
    operator fun invoke(): Flow<EditionCoachMarkState> = editionCoachMarkRepository.getState()
}
