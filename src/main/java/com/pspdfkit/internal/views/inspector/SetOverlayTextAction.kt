package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.internal.utilities.PresentationUtils

internal class SetOverlayTextAction(private val value: String) : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean {
        // Whether a change happened is decided entirely by the utility's result.
        return PresentationUtils.setAnnotationOverlayText(annotation, value)
    }
}
