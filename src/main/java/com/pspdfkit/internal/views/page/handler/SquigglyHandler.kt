package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.SquigglyAnnotation
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Squiggly markup tool; the base class creates the annotation only when text is selected.
 */
internal class SquigglyHandler(
    handler: SpecialModeHandler,
    toolVariant: AnnotationToolVariant
) : BaseAnnotationHandler(
    handler,
    toolVariant,
    AnnotationTool.SQUIGGLY,
    HandlerType.SQUIGGLY_ANNOTATIONS,
    { pageIndex -> SquigglyAnnotation(pageIndex, emptyList()) })
