package nl.pellatix.edition.teasers.domain.model.teasers.ad

/**
 * slotName is required; id and pageType may be null.
 */
data class Ad (
    val id: String?,
    val pageType: String?,
    val slotName: String,
)
