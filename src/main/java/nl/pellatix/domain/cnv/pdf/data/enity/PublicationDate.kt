package nl.pellatix.domain.cnv.pdf.data.enity

/**
 * A publication date; 0, 0, 0 stands for a date that could not be read.
 */
data class PublicationDate(
    val year: Int,
    val month: Int,
    val day: Int,
)
