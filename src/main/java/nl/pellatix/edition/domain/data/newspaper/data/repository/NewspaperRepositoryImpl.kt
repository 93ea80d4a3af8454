/*
 * Serves newspaper data from NewspaperDataStorage. The PDF address is passed straight through. The
 * metadata is decoded from the stored publication JSON by NewspaperDtoMapper. A storage error is
 * returned unchanged. A JSON string that cannot be decoded becomes a
 * LocalDataError.SerializationException result instead of a thrown exception.
 */
package nl.pellatix.edition.domain.data.newspaper.data.repository

import android.net.Uri
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import nl.pellatix.data.base.DataError
import nl.pellatix.data.base.LocalDataError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.map
import nl.pellatix.edition.domain.data.newspaper.data.converters.NewspaperDtoMapper
import nl.pellatix.edition.domain.data.newspaper.domain.model.NewspaperPdfMetaData
import nl.pellatix.edition.domain.data.newspaper.domain.repository.NewspaperRepository
import nl.pellatix.local.NewspaperDataStorage

internal class NewspaperRepositoryImpl @Inject constructor(
    private val newspaperDataStorage: NewspaperDataStorage,
    private val newspaperDtoMapper: NewspaperDtoMapper,
) : NewspaperRepository {

    override suspend fun getNewspaperPdfUrl(id: String): ResultOf<Uri, DataError> =
        newspaperDataStorage.getNewspaperPdfUrl(id)

    override suspend fun getNewspaperPdfMetaData(id: String): ResultOf<NewspaperPdfMetaData, DataError> =
        when (val publication = newspaperDataStorage.getNewspaperJsonString(id)) {
            is ResultOf.Error -> publication
            is ResultOf.Success -> try {
                // The decode runs inside map, so a SerializationException it throws reaches the
                // catch below; any other exception is not caught here.
                publication.map { newspaperDtoMapper.toPdfMetaData(it) }
            } catch (e: SerializationException) {
                ResultOf.Error(LocalDataError.SerializationException)
            }
        }
}
