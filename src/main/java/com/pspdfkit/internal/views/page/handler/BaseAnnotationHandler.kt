package com.pspdfkit.internal.views.page.handler

import android.graphics.RectF
import com.pspdfkit.annotations.BaseRectsAnnotation
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Shared base for text markup tools: subclasses pass tool, handler type and a factory that builds
 * an empty annotation for a page index.
 */
internal abstract class BaseAnnotationHandler(
    handler: SpecialModeHandler,
    toolVariant: AnnotationToolVariant,
    private val tool: AnnotationTool,
    private val type: HandlerType,
    private val annotationCreator: (Int) -> BaseRectsAnnotation
) : BaseAnnotationToolHandler(handler, toolVariant) {
    override val annotationTool: AnnotationTool
        get() = tool

    override val handlerType: HandlerType
        get() = type

    /**
     * Returns null for an empty text selection, so no markup annotation is made without selected
     * text.
     */
    override fun createAnnotation(selectedTextRects: List<RectF>): BaseRectsAnnotation? =
        if (selectedTextRects.isNotEmpty()) {
            annotationCreator.invoke(pageIndex)
        } else {
            null
        }
}
