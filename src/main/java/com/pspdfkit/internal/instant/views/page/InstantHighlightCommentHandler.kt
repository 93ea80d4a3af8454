package com.pspdfkit.internal.instant.views.page

import android.graphics.RectF

import com.pspdfkit.annotations.BaseRectsAnnotation
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler
import com.pspdfkit.internal.views.page.handler.TextMarkupAnnotationModeHandler
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Creates Instant highlight comments: the created highlight is marked as comment root
 * and the annotation editor is opened for it.
 */
class InstantHighlightCommentHandler(
    handler: SpecialModeHandler,
    toolVariant: AnnotationToolVariant
) : TextMarkupAnnotationModeHandler(handler, toolVariant) {

    override fun createAnnotation(selectedTextRects: List<RectF>): BaseRectsAnnotation? {
        // A null from the parent, with no highlight created, passes through unmarked.
        val highlight = super.createAnnotation(selectedTextRects) ?: return null
        // Marking happens before the highlight is returned, so it is already a comment root when
        // it is added.
        highlight.internal.markAsInstantCommentRoot()
        return highlight
    }

    override fun getAnnotationTool(): AnnotationTool {
        return AnnotationTool.INSTANT_HIGHLIGHT_COMMENT
    }

    /**
     * The added highlight stays unselected; the editor opened in onAnnotationAdded takes its
     * place.
     */
    override fun shouldSelectAddedAnnotation() = false

    override fun onAnnotationAdded(addedAnnotation: BaseRectsAnnotation, handler: SpecialModeHandler) {
        // The parent's handling runs first, then the editor is opened for the new highlight.
        super.onAnnotationAdded(addedAnnotation, handler)
        handler.showAnnotationEditor(addedAnnotation)
    }

}
