// Stand-in for the PDF SDK's com.pspdfkit.jetpack.compose.interactors.DocumentListener: the document events a
// Compose DocumentView reports, as callbacks.
package com.pspdfkit.jetpack.compose.interactors

import android.graphics.PointF
import android.view.MotionEvent
import androidx.compose.runtime.Immutable
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument

@Immutable
public class DocumentListener(
    public val onDocumentLoaded: ((PdfDocument) -> Unit)? = null,
    public val onDocumentLoadFailed: ((Throwable) -> Unit)? = null,
    public val onPageClick: ((PdfDocument, Int, MotionEvent?, PointF?, Annotation?) -> Boolean)? = null,
    public val onDocumentClick: (() -> Boolean)? = null,
    public val onPageChanged: ((PdfDocument, Int) -> Unit)? = null,
    public val onDocumentZoomed: ((PdfDocument, Int, Float) -> Unit)? = null,
    public val onPageUpdated: ((PdfDocument, Int) -> Unit)? = null,
)
