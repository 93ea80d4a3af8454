// Stand-in for the PDF SDK's MarkupAnnotationModeHandler (internal): the page mode that marks up selected text; called members only.
package com.pspdfkit.internal.views.page.handler

import android.graphics.RectF
import com.pspdfkit.annotations.BaseRectsAnnotation
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

internal abstract class MarkupAnnotationModeHandler(
    protected val handler: AnnotationCreationSpecialModeHandler,
    protected val toolVariant: AnnotationToolVariant
) {
    protected var pageIndex: Int = 0

    abstract fun getAnnotationTool(): AnnotationTool

    abstract fun getPageModeHandlerType(): HandlerType

    abstract fun createAnnotation(selectedTextRects: List<RectF>): BaseRectsAnnotation?
}
