// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController: what the
// annotation inspector needs of the mode it edits in.
package com.pspdfkit.ui.special_mode.controller

import com.pspdfkit.annotations.Annotation

interface AnnotationInspectorController {
    fun bindAnnotationInspectorController(annotationInspectorController: AnnotationInspectorController)
    fun unbindAnnotationInspectorController()
    fun startRecording()
    fun stopRecording()
    fun recordAnnotationZIndexEdit(annotation: Annotation, oldZIndex: Int, newZIndex: Int)
}
