// Stand-in for the PDF SDK's AnnotationView (internal): a view that shows one annotation over a page; called members only.
package com.pspdfkit.internal.views.annotations

import android.graphics.Matrix
import android.view.View
import com.pspdfkit.annotations.Annotation

interface AnnotationView<T : Annotation> {
    /** The annotation shown, or null while the view is recycled. */
    var annotation: T?

    /** Memory the view holds (bitmaps), in bytes. */
    val approximateMemoryUsage: Int

    fun asView(): View

    fun refresh()

    /** Whether the view can be used to edit its annotation. */
    fun isEditable(): Boolean = false

    fun refreshBoundingBox()

    /** Called when the page view's PDF-to-view transformation or zoom changes. */
    fun onPageViewUpdated(pdfToView: Matrix, zoomScale: Float)

    /** [listener] is called once, when the view is ready to be shown. */
    fun addOnReadyForDisplayListener(listener: OnReadyForDisplayListener<T>)

    fun interface OnReadyForDisplayListener<T : Annotation> {
        fun onReadyForDisplay(view: AnnotationView<T>)
    }
}
