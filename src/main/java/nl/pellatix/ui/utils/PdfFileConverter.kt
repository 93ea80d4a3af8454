package nl.pellatix.ui.utils

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import javax.inject.Inject

/**
 * Renders the first page of a PDF file into a bitmap at the page's own size.
 */
class PdfFileConverter @Inject constructor() {

    /**
     * Null when the file cannot be opened or holds no page.
     */
    fun getBitmapFromPdf(file: File): Bitmap? = try {
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            if (renderer.pageCount == 0) return null
            renderer.openPage(0).use { page ->
                Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also { bitmap ->
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
            }
        }
    } catch (e: Exception) {
        null
    }
}
