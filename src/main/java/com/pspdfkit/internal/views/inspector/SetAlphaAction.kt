package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation

internal class SetAlphaAction(val newAlpha: Float) : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean {
        // An unchanged alpha returns false, so callers can tell nothing was modified.
        if (annotation.alpha == newAlpha) {
            return false
        }
        annotation.alpha = newAlpha
        return true
    }
}
