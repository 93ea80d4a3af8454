package nl.pellatix.edition.domain.data.newspaper.domain.model

/**
 * What the publication file tells about a newspaper PDF: its date and number of pages.
 */
data class NewspaperPdfMetaData(
    val publicationDate: String,
    val pageCount: Int,
)
