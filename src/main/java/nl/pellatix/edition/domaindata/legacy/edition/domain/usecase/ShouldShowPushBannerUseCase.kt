package nl.pellatix.edition.domaindata.legacy.edition.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.legacy.edition.data.EditionPushBannerRepository

/**
 * Gets the state of the push notification banner.
 *
 * Returns a Flow telling whether the push banner should be shown.
 */
class ShouldShowPushBannerUseCase @Inject constructor(
    private val editionPushBannerRepository: EditionPushBannerRepository
) {
    /**
     * The repository supplies the flow, so its emissions and completion carry through unchanged;
     * nothing is cached or filtered here.
     */
    operator fun invoke(): Flow<Boolean> = editionPushBannerRepository.shouldShowPushBanner()
}
