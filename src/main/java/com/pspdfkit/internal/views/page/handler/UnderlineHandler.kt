package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.UnderlineAnnotation
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Underline markup tool; the base class creates the annotation only when text is selected.
 */
internal class UnderlineHandler(
    handler: SpecialModeHandler,
    toolVariant: AnnotationToolVariant
) : BaseAnnotationHandler(
    handler,
    toolVariant,
    AnnotationTool.UNDERLINE,
    HandlerType.UNDERLINE_ANNOTATIONS,
    { pageIndex -> UnderlineAnnotation(pageIndex, emptyList()) }
)
