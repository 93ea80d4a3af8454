package nl.pellatix.edition.domaindata.edition.data.converters

import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchiveClassicPaperDto
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchivePaperDto
import nl.pellatix.edition.domaindata.edition.domain.model.ArchivePaper
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperAkamaiImage
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperType

/**
 * An archive paper may lack a classic edition; then image, type and paper id are all null, while
 * the digital id is always required.
 */
internal fun ArchivePaperDto.toModel() = ArchivePaper(
    date = date,
    title = title,
    paperImage = classic?.toAkamaiImageModel(),
    classicPaperType = classic?.type?.toArchiveClassicPaperType(),
    paperId = classic?.id,
    digitalPaperId = digital.id
)

/**
 * Copies only the cover fields; id and type are mapped separately by the caller.
 */
private fun ArchiveClassicPaperDto.toAkamaiImageModel() = ClassicPaperAkamaiImage(
    coverImageId = coverImageId,
    coverOriginalWidth = coverOriginalWidth,
    coverOriginalHeight = coverOriginalHeight
)

// Unknown or missing types fall back to News.
fun String?.toArchiveClassicPaperType() = when (this) {
    "NEWS" -> ClassicPaperType.News
    "MAGAZINE" -> ClassicPaperType.Magazine
    else -> ClassicPaperType.News
}
