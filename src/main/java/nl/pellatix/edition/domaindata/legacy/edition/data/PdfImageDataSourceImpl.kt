package nl.pellatix.edition.domaindata.legacy.edition.data

import com.q42.tolbaaken.Tolbaaken
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.withContext
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.foundation.coroutines.Coroutines
import okhttp3.ResponseBody

internal class PdfImageDataSourceImpl @Inject constructor(
    private val fetchPdfFileApi: FetchPdfFileApi
) : PdfImageDataSource {
    override suspend fun downloadPdf(downloadUrl: String): ResultOf<File, DomainError> {
        // The network fetch and the file copy both block, so both run on the IO dispatcher.
        return withContext(Coroutines.IO) {
            fetchPdfFileApi
                .fetchPdfFile(downloadUrl)
                .toResultOf()
                .mapError { error ->
                    Tolbaaken.e(message = error.message)
                    // Failures are logged, then replaced by a general domain error.
                    error.generateGeneralDomainError()
                }
                .map(::toFile)
        }
    }

    private fun toFile(responseBody: ResponseBody): File {
        // Nothing here deletes this temp file, so it stays on disk for the caller to use and
        // remove; the null suffix gives it the default ".tmp" ending.
        val file = File.createTempFile("download", null)
        // `use` closes both streams, even when the copy throws.
        responseBody.byteStream().use { inputStream ->
            java.io.FileOutputStream(file).use { fileOutputStream ->
                inputStream.copyTo(fileOutputStream)
            }
        }
        return file
    }
}
