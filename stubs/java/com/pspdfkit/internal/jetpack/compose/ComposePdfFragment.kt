// Stand-in for the PDF SDK's ComposePdfFragment (internal): the PdfUiFragment that the Compose DocumentView shows.
// It passes the PdfFragment's document events on to the Compose listeners and is the state's DocumentConnection.
package com.pspdfkit.internal.jetpack.compose

import android.graphics.PointF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.jetpack.compose.interactors.AnnotationListener
import com.pspdfkit.jetpack.compose.interactors.DocumentConnection
import com.pspdfkit.jetpack.compose.interactors.DocumentListener
import com.pspdfkit.jetpack.compose.interactors.UiListener
import com.pspdfkit.ui.PdfUi
import com.pspdfkit.ui.PdfUiFragment

class ComposePdfFragment : PdfUiFragment(), DocumentConnection {
    private val documentListeners = mutableListOf<DocumentListener>()
    private val annotationListeners = mutableListOf<AnnotationListener>()
    private val uiListeners = mutableListOf<UiListener>()
    private val whenReady = mutableListOf<() -> Unit>()
    private var ready = false

    private val forwarder = object : com.pspdfkit.listeners.DocumentListener {
        override fun onDocumentLoaded(document: PdfDocument) {
            documentListeners.forEach { it.onDocumentLoaded?.invoke(document) }
        }

        override fun onDocumentLoadFailed(exception: Throwable) {
            documentListeners.forEach { it.onDocumentLoadFailed?.invoke(exception) }
        }

        override fun onPageClick(
            document: PdfDocument, pageIndex: Int, event: MotionEvent?, pagePosition: PointF?, clickedAnnotation: Annotation?,
        ): Boolean = documentListeners.any { it.onPageClick?.invoke(document, pageIndex, event, pagePosition, clickedAnnotation) == true }

        override fun onDocumentClick(): Boolean = documentListeners.any { it.onDocumentClick?.invoke() == true }

        override fun onPageChanged(document: PdfDocument, pageIndex: Int) {
            documentListeners.forEach { it.onPageChanged?.invoke(document, pageIndex) }
        }

        override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {
            documentListeners.forEach { it.onDocumentZoomed?.invoke(document, pageIndex, scaleFactor) }
        }

        override fun onPageUpdated(document: PdfDocument, pageIndex: Int) {
            documentListeners.forEach { it.onPageUpdated?.invoke(document, pageIndex) }
        }
    }

    fun addDocumentListener(listener: DocumentListener) { documentListeners.add(listener) }

    fun addAnnotationListener(listener: AnnotationListener) { annotationListeners.add(listener) }

    fun addUiListener(listener: UiListener) { uiListeners.add(listener) }

    /** Runs [block] once the PdfFragment is created (at once when it already is). */
    fun runWhenReady(block: () -> Unit) {
        if (ready) block() else whenReady.add(block)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pdfFragment?.addDocumentListener(forwarder)
        ready = true
        whenReady.toList().also { whenReady.clear() }.forEach { it() }
    }

    override fun setPageIndex(pageIndex: Int) {
        pdfFragment?.setPageIndex(pageIndex, true)
    }

    override fun addAnnotationToPage(annotation: Annotation, selectImmediately: Boolean) {
        pdfFragment?.addAnnotationToPage(annotation, selectImmediately)
    }

    override val pdfUI: PdfUi get() = this
}
