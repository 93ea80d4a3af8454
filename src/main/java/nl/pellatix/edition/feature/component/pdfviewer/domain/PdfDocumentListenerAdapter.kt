package nl.pellatix.edition.feature.component.pdfviewer.domain

import android.graphics.PointF
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import nl.pellatix.edition.feature.component.pdfviewer.presentation.PdfViewerListener

internal class PdfDocumentListenerAdapter(
    private val listener: PdfViewerListener
) : DocumentListener {
    override fun onDocumentLoadFailed(exception: Throwable) = listener.onDocumentLoadFailed(exception)

    /**
     * A scale of exactly 1 counts as zoomed out, so 1.0 fires onDocumentZoomedOut and 1.01 fires
     * onDocumentZoomedIn.
     */
    override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {
        listener.onDocumentZoomed(scaleFactor)
        if (scaleFactor > 1) listener.onDocumentZoomedIn() else listener.onDocumentZoomedOut()
    }

    override fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?
    ): Boolean {
        // Clicks with no page position are not forwarded; the default result is still returned, so
        // the click is never marked as consumed here.
        pagePosition?.let { listener.onPageClick(pageIndex, it.x, it.y) }
        return super.onPageClick(document, pageIndex, event, pagePosition, clickedAnnotation)
    }

    companion object
}
