package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation

/**
 * Sets the color property directly and always reports a change.
 */
internal class SetForegroundColorAction(val value: Int) : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean {
        annotation.color = value
        return true
    }
}
