package com.pspdfkit.internal.jetpack.compose

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.ui.special_mode.manager.AnnotationManager

/**
 * Provide a custom deselection listener to detect annotation deselection events.
 */
private class DeselectionCallbackListener(private val deSelectionCallback: (Annotation, Boolean) -> Unit) :
    AnnotationManager.OnAnnotationDeselectedListener {
    /**
     * Passes each deselection, and the flag saying whether the annotation was reselected, straight
     * to the callback.
     */
    override fun onAnnotationDeselected(annotation: Annotation, reselected: Boolean) =
        deSelectionCallback(annotation, reselected)
}
