package nl.pellatix.edition.domaindata.legacy.edition.domain.model

/**
 * Every field is nullable, so readers must handle a partly filled or empty entry.
 */
data class EditionCnv(
    private val id: String?,
    private val cnvOpenText: String?,
    val cnvDate: String?,
    val cnvUrl: String?,
    val cnvCoverImageUrl: String?,
)
