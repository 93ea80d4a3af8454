package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.internal.utilities.PresentationUtils

internal class SetRepeatOverlayTextAction(private val isSelected: Boolean) : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean {
        // Whether a change happened is decided entirely by the utility's result.
        return PresentationUtils.setAnnotationRepeatOverlayText(annotation, isSelected)
    }
}
