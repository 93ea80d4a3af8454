package nl.pellatix.edition.advertisement.data

import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType

interface AdvertisementRepository {

    /**
     * Gives the page view id for the given type.
     */
    fun getPageViewId(type: PageViewType): String

    /**
     * Replaces the page view id for this type and returns the new one.
     */
    fun regeneratePageViewId(type: PageViewType): String
}
