// Stand-in for the PDF SDK's com.pspdfkit.jetpack.compose.interactors.DefaultListeners: builds the listener classes.
package com.pspdfkit.jetpack.compose.interactors

import android.graphics.PointF
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument

public object DefaultListeners {
    public fun documentListeners(
        onDocumentLoaded: ((PdfDocument) -> Unit)? = null,
        onDocumentLoadFailed: ((Throwable) -> Unit)? = null,
        onPageClick: ((PdfDocument, Int, MotionEvent?, PointF?, Annotation?) -> Boolean)? = null,
        onDocumentClick: (() -> Boolean)? = null,
        onPageChanged: ((PdfDocument, Int) -> Unit)? = null,
        onDocumentZoomed: ((PdfDocument, Int, Float) -> Unit)? = null,
        onPageUpdated: ((PdfDocument, Int) -> Unit)? = null,
    ): DocumentListener = DocumentListener(
        onDocumentLoaded, onDocumentLoadFailed, onPageClick, onDocumentClick, onPageChanged, onDocumentZoomed, onPageUpdated,
    )
}
