package nl.pellatix.edition.integration

import java.util.UUID
import javax.inject.Inject
import nl.pellatix.edition.advertisement.data.AdvertisementRepository
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType

/**
 * This class keeps one id per page view type. Repeated reads return the same id until it is
 * regenerated.
 */
class AdvertisementRepositoryImpl @Inject constructor() : AdvertisementRepository {

    private val pageViewIds = mutableMapOf(
        PageViewType.Feed to UUID.randomUUID().toString(),
        PageViewType.Article to UUID.randomUUID().toString()
    )

    override fun getPageViewId(type: PageViewType): String {
        // Types other than Feed and Article get an id on first use.
        return pageViewIds[type] ?: regeneratePageViewId(type)
    }

    /**
     * The new id is stored before it is returned.
     */
    override fun regeneratePageViewId(type: PageViewType): String = UUID.randomUUID().toString().apply { pageViewIds[type] = this }
}
