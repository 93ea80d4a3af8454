package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation

/**
 * Line end fill uses the annotation's fill color, and a change is always reported.
 */
internal class SetLineEndsFillColorAction(private val value: Int) : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean {
        annotation.fillColor = value
        return true
    }
}
