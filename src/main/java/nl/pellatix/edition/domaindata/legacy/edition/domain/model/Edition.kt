package nl.pellatix.edition.domaindata.legacy.edition.domain.model

/**
 * Description, root and version stay private to the model; callers read only the public fields.
 */
data class Edition(
    val editionDate: String,
    val editionName: String,
    private val editionDescription: String,
    val trackingInfo: EditionTrackingInfo,
    private val root: String,
    val id: String,
    private val version: Long,
    val sections: List<EditionSection>,
    val cnvInfo: EditionCnvInfo?,
)
