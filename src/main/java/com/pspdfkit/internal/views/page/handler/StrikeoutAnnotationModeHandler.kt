package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.StrikeOutAnnotation
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Handles the drawing of strikeout annotations in the special mode.
 */
internal class StrikeoutAnnotationModeHandler(
    handler: AnnotationCreationSpecialModeHandler,
    toolVariant: AnnotationToolVariant,
) : TextMarkupAnnotationModeHandler(
    handler,
    toolVariant,
    AnnotationTool.STRIKEOUT,
    HandlerType.STRIKEOUT_ANNOTATIONS,
    { pageIndex -> StrikeOutAnnotation(pageIndex, emptyList()) })
