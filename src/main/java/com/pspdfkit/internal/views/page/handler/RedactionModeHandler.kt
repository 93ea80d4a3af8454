package com.pspdfkit.internal.views.page.handler

import android.graphics.RectF
import com.pspdfkit.annotations.BaseRectsAnnotation
import com.pspdfkit.annotations.RedactionAnnotation
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.internal.utilities.TransformationUtils
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Redaction mode handler.
 */
internal class RedactionModeHandler(handler: AnnotationCreationSpecialModeHandler, toolVariant: AnnotationToolVariant) :
    MarkupAnnotationModeHandler(
        handler,
        toolVariant,
    ) {
    override val pageModeHandlerType: HandlerType
        get() = HandlerType.REDACTION_ANNOTATION

    override val annotationTool: AnnotationTool
        get() = AnnotationTool.REDACTION

    /**
     * Set on each new touch and read by the rect, highlight and validity checks, so it must be
     * updated before those run.
     */
    private var isRedactingText = false

    override fun createAnnotation(selectedTextRects: List<RectF>): BaseRectsAnnotation {
        // We're passing an empty list because we'll set the rects later.
        val annotation = RedactionAnnotation(pageIndex, emptyList())

        handler.apply {
            annotation.apply {
                color = handler.color
                fillColor = handler.fillColor
                outlineColor = handler.outlineColor
                overlayText = handler.overlayText
                repeatOverlayText = handler.repeatOverlayText
                // Assigned twice; the second assignment has no further effect.
                repeatOverlayText = handler.repeatOverlayText
            }
        }

        return annotation
    }

    override val showSelectionRect: Boolean
        get() = !isRedactingText

    /**
     * Text redaction may cover partial words, unlike markup that snaps to whole words.
     */
    override val onlyIncludeFullWords = false

    override fun highlightTextRects() = isRedactingText

    override fun onMarkingUpStarted(touchRect: RectF) {
        // Check if start point (most-recent down-touch point) was over text so we
        // know how to display the in-progress redaction view.
        isRedactingText = checkIfTextWasHit(touchRect)
    }

    /** Checks whether an initial touch point hits text or not. */
    private fun checkIfTextWasHit(touchRect: RectF): Boolean {
        val document = this.document ?: return false
        val pageLayout = this.pageLayout ?: return false
        // Null is passed here, so the page layout supplies the matrix itself; it maps PDF to view,
        // and the helper converts the touch rect back.
        val pageTransformation = pageLayout.getPdfToViewTransformation(null)
        val rect = RectF()
        TransformationUtils.convertViewRectToPdfRect(touchRect, rect, pageTransformation)
        // Any text rect overlapping the touch area counts as a hit, so even a touch on the edge of
        // text starts text redaction.
        val textRects = document.getPageTextRects(pageIndex, rect, true, false)
        return textRects.isNotEmpty()
    }

    override fun applyRectsToAnnotation(
        annotation: BaseRectsAnnotation,
        selectedTextRects: List<RectF>,
        selectedScreenRect: RectF,
    ) {
        // If we're not currently redacting text we process a rectangle instead.
        if (isRedactingText) {
            super.applyRectsToAnnotation(annotation, selectedTextRects, selectedScreenRect)
        } else {
            // Convert the selected screen rect to PDF coordinates and use it as the only rect.
            val pageLayout = this.pageLayout ?: return
            val pageTransformation = pageLayout.getPdfToViewTransformation(null)
            val rectInPdf = RectF()
            TransformationUtils.convertViewRectToPdfRect(selectedScreenRect, rectInPdf, pageTransformation)
            // In area mode the bounding box and the single rect are the same, so the validity
            // check sees identical sizes.
            annotation.boundingBox = rectInPdf
            annotation.rects = listOf(rectInPdf)
        }
    }

    override fun finishEditing() {
        annotation?.let { annotation ->
            val document = this.document ?: return
            if (!isValidAnnotation(annotation)) {
                // Removal runs off the main thread; the annotation field is cleared at once so the
                // base class does not keep a too-small redaction.
                CoroutineScope(Dispatchers.Default).launch {
                    document.annotationProvider.removeAnnotationFromPage(annotation)
                }

                this.annotation = null
            }
        }

        super.finishEditing()
    }

    /**
     * Sizes are in PDF points. Example: a 25 x 15 pt box fails the box test, and passes only via
     * text rects or a single rect over 20 pt both ways.
     */
    override fun isValidAnnotation(annotation: BaseRectsAnnotation): Boolean {
        // Check if width and height are larger than 20pt.
        if (abs(annotation.boundingBox.width()) > MINIMUM_SIZE_PT &&
            abs(annotation.boundingBox.height()) > MINIMUM_SIZE_PT
        ) {
            // Redaction annotation is large enough, it's a valid area.
            return true
        }

        // Text redactions are kept even when small, because a single line of text can be under 20
        // pt tall.
        if (isRedactingText && annotation.rects.isNotEmpty()) {
            // Text was redacted, check if we have at least one rectangle.
            return true
        }

        // Otherwise the annotation is only valid if at least one rect is larger than the minimum size.
        return annotation.rects.any {
            abs(
                it.width(),
            ) > MINIMUM_SIZE_PT && abs(it.height()) > MINIMUM_SIZE_PT
        }
    }

    /**
     * Each redaction stays a separate annotation instead of joining neighbouring ones.
     */
    override fun mergeMarkupAnnotations() = false

    companion object {
        const val MINIMUM_SIZE_PT = 20
    }
}
