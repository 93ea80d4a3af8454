package nl.pellatix.edition.navigation.model

/**
 * The classic (PDF) newspaper to open; the issue date also identifies the paper.
 */
data class ClassicEdition(
    val editionName: String?,
    val editionDate: String?,
    val pdfUrl: String,
    val issueDate: String,
)
