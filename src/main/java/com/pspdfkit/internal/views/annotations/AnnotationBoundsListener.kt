package com.pspdfkit.internal.views.annotations

import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.model.PdfRect

/**
 * Receives bounding box changes and touch events for an annotation while it is being edited.
 */
internal interface AnnotationBoundsListener {
    fun onBoundingBoxChanged(annotation: Annotation, oldBoundingBox: PdfRect, newBoundingBox: PdfRect)
    /**
     * Returns true when the event was consumed; the event may be null.
     */
    fun handleTouchEvent(
        annotation: Annotation,
        mode: SelectionResizeState,
        configuration: PdfConfiguration,
        event: MotionEvent?
    ): Boolean
}
