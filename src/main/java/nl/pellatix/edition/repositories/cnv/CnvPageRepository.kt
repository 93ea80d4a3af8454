package nl.pellatix.edition.repositories.cnv

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.injection.HiltInjections

/**
 * Downloads the pages of a classic newspaper as PDF files and renders their thumbnails.
 */
interface CnvPageRepository {
    fun renderThumbnail(pdf: File): Bitmap?

    /**
     * The file uri of the page's PDF, downloaded into the cache when it is not there yet.
     */
    suspend fun fetchCnvPage(urlString: String): RepositoryResult<String>

    fun downloadPdf(downloadUrl: String): File

    companion object {
        /**
         * For code that is not injected, such as Glide's model loaders.
         */
        fun getInstance(context: Context): CnvPageRepository =
            HiltInjections.getInstance(context, CnvPageRepositoryProvider)
    }
}
