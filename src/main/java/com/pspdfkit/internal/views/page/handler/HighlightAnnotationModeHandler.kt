package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.HighlightAnnotation
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Text markup handler that starts each highlight on a page with an empty list of rectangles.
 */
internal open class HighlightAnnotationModeHandler(
    handler: AnnotationCreationSpecialModeHandler,
    toolVariant: AnnotationToolVariant,
) : TextMarkupAnnotationModeHandler(
    handler,
    toolVariant,
    AnnotationTool.HIGHLIGHT,
    HandlerType.HIGHLIGHT_ANNOTATIONS,
    { page -> HighlightAnnotation(page, emptyList()) },
)
