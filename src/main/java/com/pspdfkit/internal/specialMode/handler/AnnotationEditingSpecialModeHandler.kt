package com.pspdfkit.internal.specialMode.handler

import androidx.annotation.UiThread
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.SoundAnnotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.specialMode.AnnotationEventDispatcher
import com.pspdfkit.internal.undo.annotations.AnnotationPropertyEditRecorder
import com.pspdfkit.internal.undo.annotations.AnnotationZIndexEdit
import com.pspdfkit.internal.undo.annotations.UndoStateListener
import com.pspdfkit.internal.utilities.threading.runOnMainThread
import com.pspdfkit.internal.views.document.AnnotationEditorController
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.audio.AudioModeManager
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager

internal class AnnotationEditingSpecialModeHandler(
    private val annotationEventDispatcher: AnnotationEventDispatcher,
    private val annotationEditorController: AnnotationEditorController,
    private val audioModeManager: AudioModeManager,
    override val fragment: PdfFragment,
    private val documentView: DocumentView,
    onEditRecordedListener: UndoStateListener,
) : SpecialModeHandler(
    fragment.requireContext(),
    fragment,
    onEditRecordedListener,
),
    AnnotationEditingController {

    private var recorder: AnnotationPropertyEditRecorder? = null

    private var inspectorController: AnnotationInspectorController? = null

    private var notifyBindAnnotationInspectorController = false

    override val currentlySelectedAnnotations = mutableListOf<Annotation>()

    @UiThread
    fun selectAnnotationForEditing(annotations: List<Annotation>?) {
        val trueAnnotations = annotations?.takeIf { it.isNotEmpty() }
        // This is read before the list is cleared below, so a swap between two selections reports
        // "changed" and not "entered".
        val wasModeActive = hasCurrentlySelectedAnnotations()

        // With nothing selected before and nothing (null or empty) requested now, there is no mode
        // to enter or exit, so no event is sent.
        if (currentlySelectedAnnotations.isEmpty() && trueAnnotations.isNullOrEmpty()) {
            return
        }

        // A repeat call with the same set of annotations, in any order, changes nothing and sends
        // no event. Containment is checked both ways only by pairing it with the size check.
        if (annotations != null && annotations.size == currentlySelectedAnnotations.size && currentlySelectedAnnotations.containsAll(annotations)) {
            return
        }

        currentlySelectedAnnotations.clear()

        // A null or empty list ends the mode, drops the recorder and leaves the selection empty.
        if (trueAnnotations == null) {
            annotationEventDispatcher.notifyAnnotationEditingModeExited(this)
            recorder = null
        } else {
            // The recorder is rebuilt for each new selection, so property edits are always
            // recorded against the annotations now selected.
            recorder = AnnotationPropertyEditRecorder.forAnnotations(trueAnnotations, onEditRecordedListener)
            currentlySelectedAnnotations.addAll(trueAnnotations)

            if (wasModeActive) {
                annotationEventDispatcher.notifyAnnotationEditingModeChanged(this)
            } else {
                annotationEventDispatcher.notifyAnnotationEditingModeEntered(this)
            }
        }
    }

    override val annotationManager: AnnotationManager = annotationEventDispatcher

    override val configuration: PdfConfiguration = fragment.configuration

    override fun deleteCurrentlySelectedAnnotations() {
        deleteAnnotations(currentlySelectedAnnotations)
    }

    fun deleteAnnotations(annotations: List<Annotation>) {
        if (annotations.isEmpty() || fragment.activity == null) {
            return
        }
        // Locked annotations, and those with instant comments, are skipped. They stay selected
        // afterwards.
        val deletableAnnotations = annotations.filter { annotation -> isDeleteEnabled(annotation) }
        val document = documentView.document
        if (document != null) {
            val annotationProvider = document.annotationProvider
            // All removals form one compound edit, so a single undo step restores the whole batch.
            annotationProvider.createCompoundEditForAction {
                for (annotation in deletableAnnotations) {
                    annotationProvider.removeAnnotationFromPage(annotation)
                    Modules.getAnalytics().event("delete_annotation").addAnnotationData(annotation).send()
                }
            }
        }
        // Selection changes are posted to the main thread. An empty remainder exits the mode.
        // Otherwise the kept annotations are selected again, which fires a "changed" event.
        runOnMainThread {
            val remainingAnnotations = currentlySelectedAnnotations - deletableAnnotations.toSet()

            if (remainingAnnotations.isEmpty()) {
                exitActiveMode()
            } else {
                selectAnnotationForEditing(remainingAnnotations)
            }
        }
    }

    override fun shouldDisplayPicker(): Boolean {
        return if (inspectorController != null) {
            inspectorController!!.hasAnnotationInspector()
        } else {
            // This remembers that the picker was asked for before an inspector was bound. Binding
            // one later will then send a mode-changed event so the UI can ask again.
            notifyBindAnnotationInspectorController = true
            false
        }
    }

    override fun toggleAnnotationInspector() {
        inspectorController?.toggleAnnotationInspector(true)
    }

    override fun bindAnnotationInspectorController(annotationInspectorController: AnnotationInspectorController) {
        // Replacing an existing inspector also forces the mode-changed event.
        if (inspectorController != null) {
            notifyBindAnnotationInspectorController = true
        }
        inspectorController = annotationInspectorController

        if (notifyBindAnnotationInspectorController) {
            annotationEventDispatcher.notifyAnnotationEditingModeChanged(this)
        }
    }

    override fun unbindAnnotationInspectorController() {
        inspectorController = null
    }

    override fun startRecording() {
        recorder?.startRecording()
    }

    override fun stopRecording() {
        recorder?.stopRecording()
    }

    override fun recordAnnotationZIndexEdit(annotation: Annotation, oldZIndex: Int, newZIndex: Int) {
        onEditRecordedListener.onUndoStateChanged(
            AnnotationZIndexEdit(annotation.pageIndex, annotation.objectNumber, oldZIndex, newZIndex),
        )
    }

    override fun isDeleteEnabled(annotations: List<Annotation>?): Boolean {
        // A null list counts as not deletable. An empty list returns true, because all() holds on
        // no elements.
        return annotations?.all { isDeleteEnabled(it) } ?: false
    }

    private fun isDeleteEnabled(annotation: Annotation): Boolean {
        return !annotation.internal.hasInstantComments() && !annotation.isLocked
    }

    override fun isCopyEnabled(annotations: List<Annotation>?): Boolean {
        return configuration.isCopyPasteEnabled && Modules.getAnnotationClipboard().canAnnotationsBeCopied(annotations)
    }

    override fun showAnnotationEditor(annotation: Annotation) {
        annotationEditorController.showAnnotationEditor(annotation, false)
    }

    override fun enterAudioPlaybackMode() {
        // Audio actions apply only when exactly one sound annotation is selected. With none or
        // several, they do nothing.
        currentlySelectedAnnotations.filterIsInstance<SoundAnnotation>().singleOrNull()?.let {
            audioModeManager.enterAudioPlaybackMode(it)
        }
    }

    override fun enterAudioRecordingMode() {
        currentlySelectedAnnotations.filterIsInstance<SoundAnnotation>().singleOrNull()?.let {
            audioModeManager.enterAudioRecordingMode(it)
        }
    }

    override fun shouldDisplayPlayAudioButton(): Boolean {
        // The button is hidden unless exactly one sound annotation is selected and the audio
        // manager can play it.
        return currentlySelectedAnnotations.filterIsInstance<SoundAnnotation>().singleOrNull()?.let {
            audioModeManager.canPlay(it)
        } ?: false
    }

    override fun shouldDisplayRecordAudioButton(): Boolean {
        return currentlySelectedAnnotations.filterIsInstance<SoundAnnotation>().singleOrNull()?.let {
            audioModeManager.canRecord(it)
        } ?: false
    }

    override fun showEditedAnnotationPositionOnThePage(pageIndex: Int) {
        // This acts only if that page's view exists and has a selection. Only the first selected
        // annotation's overlay state decides whether the views are returned.
        documentView.getChildWithPageIndex(pageIndex)
            ?.takeIf { it.pageEditor.hasSelection() }
            ?.let { pageRenderElementView ->
                pageRenderElementView.pageEditor.selectedAnnotations.first().let { annotation ->
                    if (pageRenderElementView.annotationRenderingCoordinator.isAnnotationOverlayEnabled(annotation)) {
                        pageRenderElementView.pageEditor.returnSelectedAnnotationViewsTemporarily()
                    }
                }
            }
    }
}
