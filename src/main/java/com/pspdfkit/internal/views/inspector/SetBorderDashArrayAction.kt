package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.ui.inspector.views.BorderStylePreset

/**
 * Copies only the preset's dash array and always reports a change, whatever the previous value.
 */
internal class SetBorderDashArrayAction(val value: BorderStylePreset) : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean {
        annotation.borderDashArray = value.dashArray
        return true
    }
}
