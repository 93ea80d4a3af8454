package nl.pellatix.edition.domain.data.newspaper.domain.repository

import android.net.Uri
import java.io.IOException
import nl.pellatix.data.base.DataError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.newspaper.domain.model.NewspaperPdfMetaData

interface NewspaperRepository {
    /**
     * Failures come back as a DataError in the result rather than as an exception.
     */
    suspend fun getNewspaperPdfUrl(id: String): ResultOf<Uri, DataError>

    /**
     * May throw IOException as well as returning a DataError, so callers must handle both.
     */
    @Throws(IOException::class)
    suspend fun getNewspaperPdfMetaData(id: String): ResultOf<NewspaperPdfMetaData, DataError>
}
