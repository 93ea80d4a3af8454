package nl.pellatix.edition.domain.data.newspaper.data.converters

import javax.inject.Inject
import kotlinx.serialization.json.Json
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto.ClassicPaperPublicationDto
import nl.pellatix.edition.domain.data.newspaper.domain.model.NewspaperPdfMetaData

/**
 * Reads a newspaper's publication file, which has the same form as a classic paper's.
 */
class NewspaperDtoMapper @Inject constructor() {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Throws a SerializationException for a file that is not a publication.
     */
    fun toPdfMetaData(publicationJson: String): NewspaperPdfMetaData {
        val dto = json.decodeFromString(ClassicPaperPublicationDto.serializer(), publicationJson)
        return NewspaperPdfMetaData(
            publicationDate = dto.publicationDate,
            pageCount = dto.pages?.size ?: 0,
        )
    }
}
