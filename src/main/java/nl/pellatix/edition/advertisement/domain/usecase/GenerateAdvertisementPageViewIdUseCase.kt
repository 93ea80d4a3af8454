package nl.pellatix.edition.advertisement.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.advertisement.data.AdvertisementRepository
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType

internal class GenerateAdvertisementPageViewIdUseCase @Inject constructor(
    private val repository: AdvertisementRepository,
) {
    /**
     * Asks the repository to regenerate the page view id for this type and returns the new value.
     */
    operator fun invoke(type: PageViewType): String {
        return repository.regeneratePageViewId(type)
    }
}
