package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.ui.inspector.views.BorderStylePreset

/**
 * Always reports a change, even when the preset's style matches the current one.
 */
internal class SetBorderStyleAction(val value: BorderStylePreset) : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean {
        annotation.borderStyle = value.borderStyle
        return true
    }
}
