package nl.pellatix.edition.domaindata.legacy.edition.domain.model

/**
 * The navigation text is always present, even when no entry exists.
 */
data class EditionCnvInfo(
    val cnv: EditionCnv?,
    val cnvNavigationText: String,
)
