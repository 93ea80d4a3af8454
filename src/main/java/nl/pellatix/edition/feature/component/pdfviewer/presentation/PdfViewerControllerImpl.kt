package nl.pellatix.edition.feature.component.pdfviewer.presentation

import android.graphics.RectF
import com.pspdfkit.ui.PdfFragment

internal class PdfViewerControllerImpl(private val pdfFragment: PdfFragment): PdfViewerController {
    override fun getZoomScale(page: Int): Float = pdfFragment.getZoomScale(page)
    override fun zoomTo(rect: RectF, page: Int, duration: Long) = pdfFragment.zoomTo(rect, page, duration)
}
