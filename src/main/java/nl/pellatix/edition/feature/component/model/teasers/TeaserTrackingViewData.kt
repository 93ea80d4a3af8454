package nl.pellatix.edition.feature.component.model.teasers

/**
 * Tracking context of one teaser; uamBrandId is filled from fromOtherMediaBrandId.
 */
data class TeaserTrackingViewData(
    val sectionName: String?,
    val sectionPosition: Int,
    val teaserPosition: Int,
    val uamBrandId: String?,
)
