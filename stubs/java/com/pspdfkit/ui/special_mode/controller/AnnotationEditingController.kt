// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationEditingController: the mode in which
// selected annotations are edited.
package com.pspdfkit.ui.special_mode.controller

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.ui.special_mode.controller.base.FragmentSpecialModeController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager

interface AnnotationEditingController : FragmentSpecialModeController {
    val annotationManager: AnnotationManager
    val configuration: PdfConfiguration
    val currentlySelectedAnnotations: List<Annotation>

    fun hasCurrentlySelectedAnnotations(): Boolean = currentlySelectedAnnotations.isNotEmpty()

    fun bindAnnotationInspectorController(annotationInspectorController: AnnotationInspectorController)
    fun unbindAnnotationInspectorController()
    fun startRecording()
    fun stopRecording()
    fun recordAnnotationZIndexEdit(annotation: Annotation, oldZIndex: Int, newZIndex: Int)
    fun deleteCurrentlySelectedAnnotations()
    fun isDeleteEnabled(annotations: List<Annotation>?): Boolean
    fun isCopyEnabled(annotations: List<Annotation>?): Boolean
    fun showAnnotationEditor(annotation: Annotation)
    fun shouldDisplayPicker(): Boolean
    fun toggleAnnotationInspector()
    fun enterAudioPlaybackMode()
    fun enterAudioRecordingMode()
    fun shouldDisplayPlayAudioButton(): Boolean
    fun shouldDisplayRecordAudioButton(): Boolean
    fun showEditedAnnotationPositionOnThePage(pageIndex: Int)
}
