/*
 * Reads classic papers from the local data source and turns them into domain models. The
 * publication JSON is decoded here and handed to the mapper, while cover and PDF uris and the last
 * stored id pass straight through. Failures travel as ResultOf errors, and getClassicPaper needs
 * both the cover and the publication to succeed.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.repository

import android.net.Uri
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.LocalDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.map
import nl.pellatix.edition.domain.data.classic.paper.data.converters.ClassicPaperDtoMapper
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperDataSource
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto.ClassicPaperPublicationDto
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaper
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaperPublicationData
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.ClassicPaperRepository

internal class ClassicPaperRepositoryImpl @Inject constructor(
    private val classicPaperDataSource: ClassicPaperDataSource,
    private val classicPaperDtoMapper: ClassicPaperDtoMapper,
) : ClassicPaperRepository {

    /**
     * Unknown keys in the publication file are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun getClassicPaper(newspaperId: String): ResultOf<ClassicPaper, DomainError> {
        // The cover is fetched first; if it fails, its error is returned and the publication is
        // never read.
        val coverUri = when (val cover = classicPaperDataSource.getCoverUri(newspaperId)) {
            is ResultOf.Success -> cover.value
            is ResultOf.Error -> return cover
        }
        // The mapper joins the cover uri found above with the decoded publication.
        return getPublication(newspaperId).map { classicPaperDtoMapper.toClassicPaper(newspaperId, it, coverUri) }
    }

    override suspend fun getPublicationData(newspaperId: String): ResultOf<ClassicPaperPublicationData?, DomainError> =
        getPublication(newspaperId).map { classicPaperDtoMapper.toPublicationData(it) }

    override suspend fun getPdfUri(newspaperId: String): ResultOf<Uri, DomainError> =
        classicPaperDataSource.getPdfUri(newspaperId)

    override suspend fun getStoredClassicPaperId(): String? = classicPaperDataSource.getLastStoredClassicPaperId()

    /**
     * A publication file that cannot be read comes back as a SerializationError.
     */
    private fun getPublication(newspaperId: String): ResultOf<ClassicPaperPublicationDto, DomainError> =
        when (val publication = classicPaperDataSource.getPublicationJsonString(newspaperId)) {
            is ResultOf.Error -> publication
            is ResultOf.Success -> try {
                // Only a SerializationException is turned into an error here; the data source's
                // own error is returned as it is, one branch above.
                ResultOf.Success(json.decodeFromString(ClassicPaperPublicationDto.serializer(), publication.value))
            } catch (e: SerializationException) {
                // The exception is kept inside the SerializationError.
                ResultOf.Error(LocalDomainError.SerializationError(e))
            }
        }
}
