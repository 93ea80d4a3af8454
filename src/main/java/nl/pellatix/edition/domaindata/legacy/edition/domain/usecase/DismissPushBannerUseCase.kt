package nl.pellatix.edition.domaindata.legacy.edition.domain.usecase

import nl.pellatix.edition.domaindata.legacy.edition.data.EditionPushBannerRepository
import javax.inject.Inject

/**
 * Records that the user dismissed the push banner; takes no arguments and returns nothing.
 */
class DismissPushBannerUseCase @Inject constructor(
    private val editionPushBannerRepository: EditionPushBannerRepository,
) {
    suspend operator fun invoke() {
        editionPushBannerRepository.markDismissedByUser()
    }
}
