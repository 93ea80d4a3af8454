// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController: the annotation
// inspector that an editing mode is bound to, which it asks whether an inspector exists and toggles.
package com.pspdfkit.ui.special_mode.controller

interface AnnotationInspectorController {
    fun hasAnnotationInspector(): Boolean
    fun toggleAnnotationInspector(animated: Boolean)
}
