package nl.pellatix.edition.domaindata.edition.data.datasource.local

import javax.inject.Inject
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchiveClassicPaperDto
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchiveDigitalPaperDto
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchivePaperDto

/**
 * Returns a fixed archive list in place of a live source; the same list instance is returned on
 * every call.
 */
class MockLivePapersDataSource @Inject constructor() {

    /**
     * Always succeeds, so no error path is exercised by callers using this source.
     */
    fun getArchive(): Result<List<ArchivePaperDto>> {
        return Result.success(archiveList)
    }

    /**
     * Entries are not sorted by date: 22 October comes first, then 5, 4, 2 and 1 November, so any
     * ordering must be done by the caller. One entry has no classic paper and carries a title
     * instead, covering the digital-only case where title is set and classic is null. The
     * classic entries all share the same id but differ in coverImageId, and their coverImageIds do not match
     * their dates, so code keying on the classic id will see duplicates. Dates are ISO 8601 UTC
     * strings at midnight. Being declared after getArchive is fine, since properties are
     * initialised at construction before any call.
     */
    private val archiveList = listOf(
        ArchivePaperDto(
            digital = ArchiveDigitalPaperDto(id = "9a248d41-0b08-4ae6-861d-2c276a1136de"),
            title = null,
            date = "2024-10-22T00:00:00Z",
            classic = ArchiveClassicPaperDto(
                id = "newspaper20241123news",
                coverOriginalWidth = 800,
                coverOriginalHeight = 1150,
                coverImageId = "20241123-news",
                type = "NEWS",
            ),
        ),
        ArchivePaperDto(
            digital = ArchiveDigitalPaperDto(id = "4cfa91db-1225-4301-878b-be07e079aace"),
            title = null,
            date = "2024-11-05T00:00:00Z",
            classic = ArchiveClassicPaperDto(
                id = "newspaper20241123news",
                coverOriginalWidth = 800,
                coverOriginalHeight = 1150,
                coverImageId = "20241122-news",
                type = "NEWS",
            ),
        ),
        ArchivePaperDto(
            digital = ArchiveDigitalPaperDto(id = "a6cd5efe-4ea9-409c-bfe6-b1a551dc47fa"),
            title = "Maandag digitale krant",
            date = "2024-11-04T00:00:00Z",
            classic = null,
        ),
        ArchivePaperDto(
            digital = ArchiveDigitalPaperDto(id = "22087774-9215-4dab-b7f9-ee332ff5baaf"),
            title = null,
            date = "2024-11-02T00:00:00Z",
            classic = ArchiveClassicPaperDto(
                id = "newspaper20241123news",
                coverOriginalWidth = 800,
                coverOriginalHeight = 1150,
                coverImageId = "20241121-news",
                type = "NEWS",
            ),
        ),
        ArchivePaperDto(
            digital = ArchiveDigitalPaperDto(id = "bc464a2a-569c-4d06-b06a-9d4d7df31612"),
            title = null,
            date = "2024-11-01T00:00:00Z",
            classic = ArchiveClassicPaperDto(
                id = "newspaper20241123news",
                coverOriginalWidth = 800,
                coverOriginalHeight = 1150,
                coverImageId = "20241120-news",
                type = "NEWS",
            ),
        ),
    )
}
