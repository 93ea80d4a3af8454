package nl.pellatix.edition.domaindata.edition.data.converters

import javax.inject.Inject
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchivePaperDto
import nl.pellatix.edition.domaindata.edition.domain.model.ArchivePaper

class LivePapersDtoResponseMapper @Inject constructor() {
    /**
     * Order and size of the list are kept; an empty list yields an empty list.
     */
    operator fun invoke(archiveItems: List<ArchivePaperDto>): List<ArchivePaper> = archiveItems.map(ArchivePaperDto::toModel)
}
