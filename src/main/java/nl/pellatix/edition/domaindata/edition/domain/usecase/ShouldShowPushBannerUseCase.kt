package nl.pellatix.edition.domaindata.edition.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionPushBannerRepository

class ShouldShowPushBannerUseCase @Inject constructor(
    private val editionPushBannerRepository: EditionPushBannerRepository,
) {
    /**
     * Passes the repository flow through unchanged, including updates after a dismissal.
     */
    operator fun invoke(): Flow<Boolean> {
        return editionPushBannerRepository.shouldShowPushBanner()
    }
}
