package nl.pellatix.edition.teasers.domain.model.tracking

/*
 * Object containing tracking information for a teaser.
 */
data class TrackingData(
    /**
     * The name of this list
     */
    val sectionName: String?,
    /**
     * The position of this list in the teasers homepage
     */
    val sectionPosition: Int,
    /**
     * The position of this teaser in its list.
     */
    val teaserPosition: Int,
    /**
     * Populated when this teaser is from a different media brand.
     */
    val fromOtherMediaBrandId: String? = null
)
