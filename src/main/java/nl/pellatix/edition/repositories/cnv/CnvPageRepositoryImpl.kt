package nl.pellatix.edition.repositories.cnv

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.q42.tolbaaken.Tolbaaken
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.network.handleNetworkingCall
import okhttp3.OkHttpClient
import okhttp3.Request

class CnvPageRepositoryImpl(
    val cacheDir: String,
    private val coco: CoroutineDispatcher,
) : CnvPageRepository {

    override fun renderThumbnail(pdf: File): Bitmap? {
        var fd: ParcelFileDescriptor? = null
        var renderer: PdfRenderer? = null
        var page: PdfRenderer.Page? = null
        return try {
            fd = ParcelFileDescriptor.open(
                pdf,
                ParcelFileDescriptor.MODE_READ_ONLY
            )
            renderer = PdfRenderer(fd)
            page = renderer.openPage(0)
            val pageWidth = page.width
            val pageHeight = page.height
            // Thumbnail is 40% of page size, for example a 600x800 page gives a 240x320 bitmap.
            val bitmap = Bitmap.createBitmap((pageWidth * .4).roundToInt(), (pageHeight * .4).roundToInt(), Bitmap.Config.ARGB_8888)
            // Any failure, including an unreadable PDF or a page count of zero, is logged and
            // returns null.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmap
        } catch (e: Exception) {
            Tolbaaken.logError(e.message)
            null
        } finally {
            page?.close()
            renderer?.close()
            fd?.close()
        }
    }

    override suspend fun fetchCnvPage(urlString: String) =
        RepositoryResult.runInRepositoryScope(coco) {
            handleNetworkingCall {
                val file = cacheFileFor(urlString)
                // A cached file with the same last path segment is reused, so different URLs
                // ending in the same name share one file.
                if (!file.exists()) {
                    downloadPdf(urlString)
                }
                // Returns a file URI string for the cached PDF.
                Uri.fromFile(file).toString()
            }
        }

    override fun downloadPdf(downloadUrl: String): File {
        val file = cacheFileFor(downloadUrl)
        // The call blocks, so callers must be off the main thread.
        val client = OkHttpClient()
        val request: Request =
            Request.Builder()
                .url(downloadUrl)
                .build()
        val response = client.newCall(request).execute()
        response.use {
            if (!response.isSuccessful) {
                throw IOException("Unexpected response ${response.code} for $downloadUrl")
            }
            // With no response body no file is created.
            val input = response.body?.byteStream()
                ?: throw IOException("Empty response body for $downloadUrl")

            try {
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                    output.flush()
                }
            } catch (e: Exception) {
                file.delete()
                throw e
            }
            input.close()
        }
        return file
    }

    private fun cacheFileFor(url: String): File {
        // The file name is the URL's last path segment.
        val file = File(cacheDir + "/" + Uri.parse(url).lastPathSegment)
        val base = File("$cacheDir/").canonicalFile
        // Rejects names that resolve outside the cache directory itself, such as ones containing
        // ".." or an empty segment.
        if (file.canonicalFile.parentFile != base) {
            throw IOException("Invalid file name in url: $url")
        }
        return file
    }

}
