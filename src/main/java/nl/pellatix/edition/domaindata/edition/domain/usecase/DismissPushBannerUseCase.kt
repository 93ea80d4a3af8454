package nl.pellatix.edition.domaindata.edition.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionPushBannerRepository

/**
 * Records a user dismissal of the push banner through the repository.
 */
class DismissPushBannerUseCase @Inject constructor(
    private val editionPushBannerRepository: EditionPushBannerRepository,
) {
    /**
     * Observers of ShouldShowPushBannerUseCase get any resulting change through its flow.
     */
    suspend operator fun invoke() {
        editionPushBannerRepository.markDismissedByUser()
    }
}
