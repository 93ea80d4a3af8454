package com.pspdfkit.internal.views.page.handler

import android.graphics.RectF
import com.pspdfkit.annotations.BaseRectsAnnotation
import com.pspdfkit.annotations.RedactionAnnotation
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler
import com.pspdfkit.internal.utilities.MatrixUtils
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Handler for the redaction tool: a drag over empty page area makes one rect from the dragged
 * screen area, while a touch on an existing annotation uses the inherited rect handling.
 */
internal class RedactionHandler(
    handler: SpecialModeHandler,
    toolVariant: AnnotationToolVariant
) : BaseAnnotationToolHandler(handler, toolVariant) {

    // Whether the last touch rect overlaps an existing annotation on the page.
    private var touchHitsAnnotation = false

    /**
     * Never set to true in this class, so hasPendingSelection always reports false here.
     */
    private var pendingSelection = false

    override val annotationTool: AnnotationTool
        get() = AnnotationTool.REDACTION

    override val handlerType: HandlerType
        get() = HandlerType.REDACTION_ANNOTATION

    override fun hasPendingSelection() = pendingSelection

    override fun createAnnotation(selectedTextRects: List<RectF>): BaseRectsAnnotation =
        RedactionAnnotation(pageIndex, emptyList()).apply {
            color = redactionConfig.color
            fillColor = redactionConfig.fillColor
            outlineColor = redactionConfig.outlineColor
            overlayText = redactionConfig.overlayText
            repeatOverlayText = redactionConfig.repeatOverlayText
            // Repeats the repeatOverlayText assignment through the setter; both take the same
            // config value.
            setRepeatOverlayText(redactionConfig.repeatOverlayText)
        }

    /**
     * Blocks a new redaction while the touch rect overlaps an existing annotation.
     */
    override fun canCreateAnnotation() = !touchHitsAnnotation

    override fun isTouchHittingAnnotation() = touchHitsAnnotation

    override fun isHandlingSelection(): Boolean = false

    override fun onTouchRect(touchRect: RectF) {
        // Recomputed on every touch rect, so canCreateAnnotation, isValid and
        // updateAnnotationRects follow the latest touch.
        touchHitsAnnotation = isTouchOverAnnotation(touchRect)
    }

    private fun isTouchOverAnnotation(touchRect: RectF): Boolean {
        // Without a document or page view nothing can be hit, so the touch counts as free page
        // area.
        val document = document ?: return false
        val pageView = pageView ?: return false
        val matrix = pageView.getPdfToViewTransformation(null)
        val rectF = RectF()
        // The touch rect is in view coordinates; it is mapped back through the inverse of the
        // PDF-to-view matrix so it can be compared with annotation bounds in PDF space.
        MatrixUtils.invertMapRectTo(touchRect, rectF, matrix)
        return document.findAnnotations(pageIndex, rectF, true, false).isNotEmpty()
    }

    override fun updateAnnotationRects(
        annotation: BaseRectsAnnotation,
        selectedTextRects: List<RectF>,
        selectedScreenRect: RectF
    ) {
        // Over an annotation, the base handling applies; otherwise the dragged screen rect itself
        // becomes the redaction area.
        if (touchHitsAnnotation) {
            super.updateAnnotationRects(annotation, selectedTextRects, selectedScreenRect)
        } else {
            val pageView = pageView ?: return
            val matrix = pageView.getPdfToViewTransformation(null)
            val annotationRect = RectF()
            MatrixUtils.invertMapRectTo(selectedScreenRect, annotationRect, matrix)
            annotation.boundingBox = annotationRect
            // The single rect and the bounding box are the same RectF instance.
            annotation.rects = listOf(annotationRect)
        }
    }

    override fun resetState() {
        currentAnnotation?.let {
            val document = document ?: return
            if (!isAnnotationValid(it)) {
                // Removal runs off the main thread on a new scope that is not tied to this
                // handler, so it can finish after the reset; the field is cleared at once so the
                // base reset no longer sees the annotation.
                CoroutineScope(Dispatchers.Default).launch {
                    document.annotationProvider.removeAnnotationFromPage(it)
                }
                currentAnnotation = null
            }
        }
        super.resetState()
    }

    override fun isAnnotationValid(annotation: BaseRectsAnnotation): Boolean {
        // Sizes are in PDF units because the rects were mapped from screen space; abs accepts
        // rects with inverted edges. For example, a 25 by 15 box fails here because 15 is not
        // greater than 20.
        return if (abs(annotation.boundingBox.width()) > MINIMUM_REDACTION_SIZE &&
            abs(annotation.boundingBox.height()) > MINIMUM_REDACTION_SIZE
        ) {
            true
        } else {
            // If the touch hit an annotation, any non-empty list of rects is accepted.
            if (touchHitsAnnotation && annotation.rects.isNotEmpty()) {
                return true
            }

            // Otherwise at least one rect must be bigger than the required minimum size.
            annotation.rects.any {
                abs(it.width()) > MINIMUM_REDACTION_SIZE &&
                    abs(it.height()) > MINIMUM_REDACTION_SIZE
            }
        }
    }

    companion object {
        // The minimum width and height a redaction rect must exceed to be kept.
        private const val MINIMUM_REDACTION_SIZE = 20
    }
}
