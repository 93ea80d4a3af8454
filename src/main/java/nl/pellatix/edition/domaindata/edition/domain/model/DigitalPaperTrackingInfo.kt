package nl.pellatix.edition.domaindata.edition.domain.model

/**
 * Both fields are plain strings; no date format is enforced.
 */
data class DigitalPaperTrackingInfo(
    val trackingId: String,
    val trackingDate: String,
)
