package nl.pellatix.edition.domaindata.edition.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.domaindata.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionCoachMarkRepository

/**
 * Records a coach mark as shown so observers of the coach mark state stop showing it.
 */
class DismissEditionCoachMarkUseCase @Inject constructor(
    private val editionCoachMarkRepository: EditionCoachMarkRepository,
) {
    /**
     * Passing the same type twice just records it as shown again.
     */
    suspend operator fun invoke(coachMarkType: EditionCoachMarkType) {
        editionCoachMarkRepository.setCoachMarkShown(coachMarkType)
    }
}
