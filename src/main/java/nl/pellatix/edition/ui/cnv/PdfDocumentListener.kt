package nl.pellatix.edition.ui.cnv

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener

/**
 * Forwards PDF events for the page at currentPagePosition to cnvPageListener; with a null
 * listener, events still reach the default DocumentListener handling.
 */
class PdfDocumentListener(
    private val cnvPageListener: CnvPageListener?,
    private val currentPagePosition: Int,
) : DocumentListener {

    val documentPageBox: RectF = RectF()
    private var isZoomed: Boolean = false

    override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {
        super.onDocumentZoomed(document, pageIndex, scaleFactor)
        cnvPageListener?.onDocumentZoomed(scaleFactor)

        // The 1.01 margin keeps tiny scale jitter near 1 from counting as zoomed; the isZoomed
        // flag makes zoomed-in and zoomed-out fire once per transition.
        if (scaleFactor > 1.01f) {
            if (!isZoomed) {
                isZoomed = true
                cnvPageListener?.onDocumentZoomedIn()
            }
        } else {
            if (isZoomed) {
                isZoomed = false
                cnvPageListener?.onDocumentZoomedOut()
            }
        }
    }

    override fun onDocumentLoadFailed(exception: Throwable) {
        super.onDocumentLoadFailed(exception)
        cnvPageListener?.onDocumentLoadFailed(exception)
    }

    override fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?,
    ): Boolean {
        pagePosition?.let {
            // Flips y against the first page's height, e.g. height 800 and tap y 200 gives 600.
            val pageHeight = document.getPageSize(0).height
            val relativeY = pageHeight - it.y
            cnvPageListener?.onPageClick(currentPagePosition, it.x, relativeY)
        }

        return super.onPageClick(document, pageIndex, event, pagePosition, clickedAnnotation)
    }

    override fun onDocumentLoaded(document: PdfDocument) {
        super.onDocumentLoaded(document)

        val height = document.getPageSize(0).height
        // The box spans from the top (height + 1) to zero, one unit wider and taller than page 0.
        documentPageBox.set(0f, height + 1, document.getPageSize(0).width + 1, 0f)
    }
}
