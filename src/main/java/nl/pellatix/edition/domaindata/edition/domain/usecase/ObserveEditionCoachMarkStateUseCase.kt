package nl.pellatix.edition.domaindata.edition.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionCoachMarkRepository

/**
 * Exposes coach mark state as a flow so the UI reacts when a coach mark is dismissed.
 */
class ObserveEditionCoachMarkStateUseCase @Inject constructor(
    private val editionCoachMarkRepository: EditionCoachMarkRepository,
) {
    operator fun invoke(): Flow<EditionCoachMarkState> = editionCoachMarkRepository.state
}
