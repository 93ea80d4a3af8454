package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation

/**
 * Always reports a change, even when the color is already set.
 */
internal class SetFillColorAction(val value: Int) : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean {
        annotation.fillColor = value
        return true
    }
}
