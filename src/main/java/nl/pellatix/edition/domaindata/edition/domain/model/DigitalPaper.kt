package nl.pellatix.edition.domaindata.edition.domain.model

/**
 * A digital paper holds an ordered list of sections, each with its own tiles.
 */
data class DigitalPaper(
    val name: String,
    val trackingInfo: DigitalPaperTrackingInfo,
    val id: String,
    val sections: List<DigitalPaperSection>,
)
