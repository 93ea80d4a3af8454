package nl.pellatix.edition.feature.component.pdfviewer.presentation

import android.net.Uri
import androidx.fragment.app.Fragment

interface PdfViewer {
    /**
     * When no listener is given, no document callbacks are forwarded.
     */
    fun getPdfFragment(uri: Uri, listener: PdfViewerListener? = null): Fragment
    /**
     * Returns null for any fragment that is not a PdfFragment.
     */
    fun getPdfViewerController(fragment: Fragment): PdfViewerController?
}
