package nl.pellatix.edition.domaindata.legacy.edition.data

import java.io.File

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf

/**
 * Data source for pdf images.
 */
interface PdfImageDataSource {

    /**
     * Downloads a pdf from a [downloadUrl].
     */
    suspend fun downloadPdf(
        downloadUrl: String
    ): ResultOf<File, DomainError>
}
