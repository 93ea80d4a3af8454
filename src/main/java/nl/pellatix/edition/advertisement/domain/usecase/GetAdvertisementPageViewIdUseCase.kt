package nl.pellatix.edition.advertisement.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.advertisement.data.AdvertisementRepository
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType

class GetAdvertisementPageViewIdUseCase @Inject constructor(
    private val repository: AdvertisementRepository,
) {
    /**
     * Reads the current page view id for this type without regenerating it.
     */
    operator fun invoke(type: PageViewType): String {
        return repository.getPageViewId(type)
    }
}
