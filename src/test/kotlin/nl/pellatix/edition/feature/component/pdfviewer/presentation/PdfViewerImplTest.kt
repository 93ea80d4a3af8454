/*
 * Checks that the PdfFragment PdfViewerImpl builds from a Uri and DefaultPdfConfigProvider
 * forwards the library's zoom and click callbacks to the given PdfViewerListener, using the same
 * translation the adapter test shows. It also checks that getPdfViewerController returns a
 * controller for that fragment and null for a plain Fragment.
 */
package nl.pellatix.edition.feature.component.pdfviewer.presentation

import android.graphics.PointF
import android.net.Uri
import androidx.fragment.app.Fragment
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.ui.PdfFragment
import java.lang.reflect.Proxy
import nl.pellatix.edition.feature.component.pdfviewer.domain.DefaultPdfConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdfViewerImplTest {
    private val viewer = PdfViewerImpl(DefaultPdfConfigProvider())
    private val document = Proxy.newProxyInstance(
        PdfDocument::class.java.classLoader, arrayOf(PdfDocument::class.java),
    ) { _, _, _ -> null } as PdfDocument

    @Test
    fun zoomAndClickEventsOfTheFragmentReachTheViewerListener() {
        val events = mutableListOf<String>()
        val listener = object : PdfViewerListener {
            override fun onDocumentLoadFailed(exception: Throwable) { events += "failed" }
            override fun onDocumentZoomed(scaleFactor: Float) { events += "zoomed $scaleFactor" }
            override fun onDocumentZoomedIn() { events += "in" }
            override fun onDocumentZoomedOut() { events += "out" }
            override fun onPageClick(pageIndex: Int, pagePositionX: Float, pagePositionY: Float) {
                events += "click $pageIndex $pagePositionX $pagePositionY"
            }
        }
        // The cast only succeeds because getPdfFragment returns a PdfFragment, whose own listener
        // methods the test calls below.
        val fragment = viewer.getPdfFragment(Uri.parse("file:///paper.pdf"), listener) as PdfFragment

        // The same two zooms as in the adapter test: 1.5 gives zoomed-in and 1.0 gives zoomed-out.
        fragment.onDocumentZoomed(document, 0, 1.5f)
        fragment.onDocumentZoomed(document, 0, 1f)
        fragment.onPageClick(document, 2, null, PointF(10f, 20f), null)
        // This click has no page position, which is why the expected list ends with the first
        // click alone.
        fragment.onPageClick(document, 3, null, null, null)

        assertEquals(listOf("zoomed 1.5", "in", "zoomed 1.0", "out", "click 2 10.0 20.0"), events)
    }

    @Test
    fun onlyAPdfFragmentGetsAController() {
        // A fragment created with a null listener still gets a controller.
        assertNotNull(viewer.getPdfViewerController(viewer.getPdfFragment(Uri.parse("file:///paper.pdf"), null)))
        // A fragment that is not a PdfFragment gives no controller.
        assertNull(viewer.getPdfViewerController(Fragment()))
    }
}
