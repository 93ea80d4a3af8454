package nl.pellatix.edition.feature.component.pdfviewer.presentation

import android.net.Uri
import androidx.fragment.app.Fragment
import com.pspdfkit.ui.PdfFragment
import nl.pellatix.edition.feature.component.pdfviewer.domain.PdfConfigurationProvider
import nl.pellatix.edition.feature.component.pdfviewer.domain.PdfDocumentListenerAdapter

class PdfViewerImpl(
    private val pdfConfigProvider: PdfConfigurationProvider
) : PdfViewer {
    override fun getPdfFragment(uri: Uri, listener: PdfViewerListener?): Fragment =
        PdfFragment.newInstance(
            uri,
            pdfConfigProvider.buildPdfConfiguration()
        ).apply {
            // The adapter is attached before the fragment is returned, so it is in place before
            // the caller adds the fragment.
            listener?.let { addDocumentListener(PdfDocumentListenerAdapter(it)) }
        }

    override fun getPdfViewerController(fragment: Fragment): PdfViewerController? =
        (fragment as? PdfFragment)?.let { PdfViewerControllerImpl(it) }
}
