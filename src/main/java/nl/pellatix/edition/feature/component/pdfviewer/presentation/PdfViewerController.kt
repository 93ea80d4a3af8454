package nl.pellatix.edition.feature.component.pdfviewer.presentation

import android.graphics.RectF

interface PdfViewerController {
    /**
     * Passes the call straight through to the wrapped PdfFragment.
     */
    fun getZoomScale(page: Int): Float
    fun zoomTo(rect: RectF, page: Int, duration: Long)
}
