package nl.pellatix.edition.domaindata.legacy.edition.domain.usecase

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.EditionCoachMarkRepository
import javax.inject.Inject

/**
 * Marks the given coach mark as shown, so dismissing is recorded through the same repository state
 * that decides visibility.
 */
class DismissEditionCoachMarkUseCase @Inject constructor(
    private val editionCoachMarkRepository: EditionCoachMarkRepository,
) {
    suspend operator fun invoke(coachMarkType: EditionCoachMarkType) {
        editionCoachMarkRepository.setCoachMarkShown(coachMarkType)
    }
}
