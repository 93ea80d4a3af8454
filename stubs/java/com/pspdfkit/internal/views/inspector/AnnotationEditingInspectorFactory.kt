// Stand-in for the PDF SDK's AnnotationEditingInspectorFactory (internal): builds the inspector of the annotation being edited; called members only.
package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController

internal class AnnotationEditingInspectorFactory(override val controller: AnnotationEditingController) :
    AnnotationInspectorFactoryBase(controller) {

    /** Refreshes the enabled state of the z-index buttons after [annotation] was moved; this stand-in shows none. */
    fun checkZIndexReorderingButtonsEnabled(annotation: Annotation) {}
}
