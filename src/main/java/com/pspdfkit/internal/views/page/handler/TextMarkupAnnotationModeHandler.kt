package com.pspdfkit.internal.views.page.handler

import android.graphics.RectF
import com.pspdfkit.annotations.BaseRectsAnnotation
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Handles the drawing of text markup annotations in the special mode.
 */
internal abstract class TextMarkupAnnotationModeHandler(
    handler: AnnotationCreationSpecialModeHandler,
    toolVariant: AnnotationToolVariant,
    private val tool: AnnotationTool,
    private val type: HandlerType,
    private val annotationCreator: (pageIndex: Int) -> BaseRectsAnnotation
) : MarkupAnnotationModeHandler(handler, toolVariant) {

    override fun getAnnotationTool() = tool

    override fun getPageModeHandlerType() = type

    override fun createAnnotation(selectedTextRects: List<RectF>): BaseRectsAnnotation? {
        // An empty selection yields no annotation, so no annotation with zero rects is ever
        // created.
        if (selectedTextRects.isEmpty()) return null
        // The creator builds the annotation with an empty rect list on the handler's current page;
        // the selected rects are not passed in here.
        return annotationCreator.invoke(pageIndex)
    }
}
