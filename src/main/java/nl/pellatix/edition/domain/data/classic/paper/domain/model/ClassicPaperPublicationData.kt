package nl.pellatix.edition.domain.data.classic.paper.domain.model

/**
 * The clickable article areas of each page of a classic paper, in page order.
 */
data class ClassicPaperPublicationData(
    val pages: List<ClassicPaperPage>?,
)
