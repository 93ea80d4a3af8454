package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.SquigglyAnnotation
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/** Squiggly annotation handler. */
internal class SquigglyAnnotationModeHandler(
    handler: AnnotationCreationSpecialModeHandler,
    toolVariant: AnnotationToolVariant,
) : TextMarkupAnnotationModeHandler(
        handler = handler,
        toolVariant = toolVariant,
        tool = AnnotationTool.SQUIGGLY,
        type = HandlerType.SQUIGGLY_ANNOTATIONS,
        annotationCreator = { pageIndex -> SquigglyAnnotation(pageIndex, emptyList()) },
    )
