package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.internal.utilities.PresentationUtils

internal class SetOutlineColorAction(private val value: Int) : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean {
        // The utility's outcome is ignored, so this always reports a change.
        PresentationUtils.setAnnotationOutlineColor(annotation, value)
        return true
    }
}
