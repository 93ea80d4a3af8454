// Stand-in for the PDF SDK's AnnotationCreationSpecialModeHandler (internal): the annotation creation mode that the
// page mode handlers (ink, shapes, stamps, notes, ...) work in; called members only.
package com.pspdfkit.internal.specialMode.handler

import android.content.Context
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.internal.views.document.AnnotationEventDispatcher
import com.pspdfkit.internal.views.page.handler.AnnotationPageModeHandler
import com.pspdfkit.ui.audio.AudioModeManager
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController

interface AnnotationCreationSpecialModeHandler : AnnotationCreationController {
    val context: Context

    val annotationEventDispatcher: AnnotationEventDispatcher

    val audioModeManager: AudioModeManager

    val activePageModeHandlers: List<AnnotationPageModeHandler>

    /** Gives [annotation] the defaults (author, creation tool variant) of this creation mode. */
    fun applyAnnotationDefaults(annotation: Annotation)

    fun showAnnotationEditor(annotation: Annotation)

    fun onEnterAnnotationCreationMode(handler: AnnotationPageModeHandler)

    fun onExitAnnotationCreationMode(handler: AnnotationPageModeHandler)

    fun onRecycleAnnotationCreationMode(handler: AnnotationPageModeHandler)
}
