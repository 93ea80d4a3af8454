package nl.pellatix.edition.domaindata.legacy.edition.domain.model

/**
 * Both values are kept as plain strings with no format enforced.
 */
data class EditionTrackingInfo(
    val editionTrackingId: String,
    val trackingDate: String,
)
