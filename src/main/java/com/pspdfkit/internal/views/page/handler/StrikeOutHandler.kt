package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.StrikeOutAnnotation
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Strike-out markup tool; the base class creates the annotation only when text is selected.
 */
internal class StrikeOutHandler(
    handler: SpecialModeHandler,
    toolVariant: AnnotationToolVariant
) : BaseAnnotationHandler(
    handler,
    toolVariant,
    AnnotationTool.STRIKEOUT,
    HandlerType.STRIKEOUT_ANNOTATIONS,
    { pageIndex -> StrikeOutAnnotation(pageIndex, emptyList()) }
)
