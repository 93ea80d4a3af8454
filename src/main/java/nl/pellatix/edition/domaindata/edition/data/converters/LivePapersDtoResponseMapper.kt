package nl.pellatix.edition.domaindata.edition.data.converters

import javax.inject.Inject
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchiveClassicPaperDto
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchivePaperDto
import nl.pellatix.edition.domaindata.edition.domain.model.ArchivePaper
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperAkamaiImage
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperType

class LivePapersDtoResponseMapper @Inject constructor() {
    /**
     * Order and size of the list are kept; an empty list yields an empty list.
     */
    operator fun invoke(archiveItems: List<ArchivePaperDto>): List<ArchivePaper> = archiveItems.map(ArchivePaperDto::toModel)
}

/**
 * An archive paper may lack a classic edition; then image, type and paper id are all null, while
 * the digital id is always required.
 */
internal fun ArchivePaperDto.toModel() = ArchivePaper(
    date = date,
    title = title,
    classicPaperAkamaiImage = classic?.toAkamaiImageModel(),
    classicPaperType = classic?.type?.toArchiveClassicPaperType(),
    classicPaperId = classic?.id,
    digitalPaperId = digital.id
)

/**
 * Copies only the cover fields; id and type are mapped separately by the caller.
 */
private fun ArchiveClassicPaperDto.toAkamaiImageModel() = ClassicPaperAkamaiImage(
    id = coverImageId,
    originalWidth = coverOriginalWidth,
    originalHeight = coverOriginalHeight
)

// Unknown or missing types fall back to News.
fun String?.toArchiveClassicPaperType() = when (this) {
    "NEWS" -> ClassicPaperType.News
    "MAGAZINE" -> ClassicPaperType.Magazine
    else -> ClassicPaperType.News
}
