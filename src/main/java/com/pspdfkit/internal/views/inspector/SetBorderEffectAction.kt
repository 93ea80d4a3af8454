package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.ui.inspector.views.BorderStylePreset

internal class SetBorderEffectAction(val value: BorderStylePreset) : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean {
        // Intensity is written before the effect, and a change is always reported.
        annotation.borderEffectIntensity = value.borderEffectIntensity
        annotation.borderEffect = value.borderEffect

        return true
    }
}
