/*
 * Calls the PDF library's DocumentListener methods directly on PdfDocumentListenerAdapter and
 * records, as strings, what reaches a PdfViewerListener. Each test then compares the exact
 * sequence of forwarded calls. The document passed in is a reflective proxy, so no real PDF is
 * loaded.
 */
package nl.pellatix.edition.feature.component.pdfviewer.domain

import android.graphics.PointF
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import java.lang.reflect.Proxy
import nl.pellatix.edition.feature.component.pdfviewer.presentation.PdfViewerListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdfDocumentListenerAdapterTest {
    private val events = mutableListOf<String>()
    private val viewer = object : PdfViewerListener {
        override fun onDocumentLoadFailed(exception: Throwable) { events += "failed:${exception.message}" }
        override fun onDocumentZoomed(scaleFactor: Float) { events += "zoomed:$scaleFactor" }
        override fun onDocumentZoomedIn() { events += "in" }
        override fun onDocumentZoomedOut() { events += "out" }
        override fun onPageClick(pageIndex: Int, pagePositionX: Float, pagePositionY: Float) {
            events += "click:$pageIndex:$pagePositionX:$pagePositionY"
        }
    }
    /**
     * Every method of this proxy returns null. The adapter's paths under test therefore get no
     * usable data from the document.
     */
    private val document = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PdfDocument::class.java)) { _, _, _ -> null } as PdfDocument
    private val listener: DocumentListener = PdfDocumentListenerAdapter(viewer)

    @Test
    fun tapOnAPageReachesTheViewerWithItsPdfPosition() {
        val consumed = listener.onPageClick(document, 3, null, PointF(120f, 340f), null)

        assertEquals(listOf("click:3:120.0:340.0"), events)
        // The click is forwarded but not consumed, because onPageClick returns false, so the
        // library can still handle the tap itself.
        assertFalse(consumed)
    }

    @Test
    fun tapWithoutPagePositionIsNotForwarded() {
        // With a null page position there are no coordinates to hand on, so the viewer hears
        // nothing about this tap.
        listener.onPageClick(document, 0, null, null, null)

        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun zoomAboveOneIsZoomedInAndOneIsZoomedOut() {
        listener.onDocumentZoomed(document, 0, 1.5f)
        // A scale of 1.5 produces a zoom event followed by zoomed-in. A scale of exactly 1
        // produces a zoom event followed by zoomed-out, so only scales above 1 count as zoomed in.
        listener.onDocumentZoomed(document, 0, 1f)

        assertEquals(listOf("zoomed:1.5", "in", "zoomed:1.0", "out"), events)
    }

    @Test
    fun loadFailureReachesTheViewer() {
        // The exception's message reaches the viewer unchanged.
        listener.onDocumentLoadFailed(IllegalStateException("broken"))

        assertEquals(listOf("failed:broken"), events)
    }
}
