package nl.pellatix.edition.util.decoders

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.ImageSource
import coil.fetch.SourceResult
import coil.request.Options

/**
 * Renders a PDF source into a bitmap for Coil, at the page's own size and without sampling.
 */
class PdfDecoder(
    private val source: ImageSource,
    private val options: Options
) : Decoder {
    override suspend fun decode(): DecodeResult {
        // Only the first page is ever rendered.
        val pageIndex = 0
        // Opens the source as a file descriptor in read-only mode; the renderer takes it over and
        // closes it with itself.
        val pdfRenderer = PdfRenderer(
            ParcelFileDescriptor.open(
                source.file().toFile(), ParcelFileDescriptor.MODE_READ_ONLY
            )
        )
        val page: PdfRenderer.Page = pdfRenderer.openPage(pageIndex)
        // ARGB_8888 keeps transparency; the renderer draws onto the bitmap without filling any
        // background.
        val bitmap = Bitmap.createBitmap(
            /* width = */ page.width,
            /* height = */ page.height,
            /* config = */ Bitmap.Config.ARGB_8888
        )
        page.render(
            /* destination = */ bitmap,
            /* destClip = */ null,
            /* transform = */ null,
            /* renderMode = */ PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
        )
        // The page must be closed before the renderer, and only one page may be open at a time.
        page.close()
        pdfRenderer.close()
        return DecodeResult(
            drawable = BitmapDrawable(options.context.resources, bitmap),
            isSampled = false
        )
    }

    companion object

    class Factory : Decoder.Factory {

        override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder? {
            // Returning null lets Coil try the next decoder for results that are not PDFs.
            if (!isApplicable(result)) return null
            return PdfDecoder(result.source, options)
        }

        private fun isApplicable(result: SourceResult): Boolean {
            return result.mimeType == "application/pdf"
        }
    }
}
