package nl.pellatix.edition.domaindata.edition.domain.model

/**
 * Only date and digitalPaperId are required; every classic-paper field may be null.
 */
data class ArchivePaper(
    val date: String,
    val title: String?,
    val classicPaperAkamaiImage: ClassicPaperAkamaiImage?,
    private val classicPaperType: ClassicPaperType?,
    val classicPaperId: String?,
    val digitalPaperId: String,
)
