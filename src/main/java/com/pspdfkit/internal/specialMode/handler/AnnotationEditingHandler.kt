package com.pspdfkit.internal.specialMode.handler

import androidx.annotation.UiThread
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.SoundAnnotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.annotations.AnnotationProviderImpl
import com.pspdfkit.internal.specialMode.AnnotationModeManager
import com.pspdfkit.internal.undo.annotations.AnnotationUndoRecorder
import com.pspdfkit.internal.undo.annotations.UndoStateListener
import com.pspdfkit.internal.undo.annotations.ZIndexChange
import com.pspdfkit.internal.utilities.threading.runOnMainThread
import com.pspdfkit.internal.views.document.AnnotationEditorController
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.audio.AudioModeManager
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager

/**
 * Editing controller for the current annotation selection: tracks the selected annotations,
 * forwards mode changes to the annotation mode manager and records undo edits for them.
 */
internal class AnnotationEditingHandler(
    private val annotationEventDispatcher: AnnotationModeManager,
    private val annotationEditorController: AnnotationEditorController,
    private val audioModeManager: AudioModeManager,
    private val fragment: PdfFragment,
    private val documentView: DocumentView,
    onEditRecordedListener: UndoStateListener
) : SpecialModeHandler(fragment.requireContext(), fragment, onEditRecordedListener), AnnotationEditingController {

    private val currentlySelectedAnnotations = ArrayList<Annotation>()

    private val configuration: PdfConfiguration = fragment.configuration

    private var inspectorController: AnnotationInspectorController? = null

    private var inspectorRequested = false
    private var undoRecorder2: AnnotationUndoRecorder? = null

    override fun bindAnnotationInspectorController(annotationInspectorController: AnnotationInspectorController) {
        // Binding while another inspector controller is already bound marks the inspector as
        // requested, so editing mode is exited and rebuilt for the new controller.
        if (inspectorController != null) {
            inspectorRequested = true
        }
        inspectorController = annotationInspectorController
        if (inspectorRequested) {
            annotationEventDispatcher.exitEditingMode(this)
        }
    }

    override fun unbindAnnotationInspectorController() {
        inspectorController = null
    }

    fun selectAnnotations(annotations: List<Annotation>) {
        // Nothing is removed for an empty list or when the fragment is no longer attached to an
        // activity.
        if (annotations.isEmpty() || fragment.activity == null) {
            return
        }
        // Locked annotations and annotations with instant comments are skipped, so they stay on
        // the page and stay selected.
        val deletableAnnotations = annotations.filter(this::isAnnotationEditable).toMutableList()

        documentView.document?.let { document ->
            val annotationProvider = document.annotationProvider
            // Removal goes through the provider's execute, while the selection update below is
            // posted to the main thread, so the two are not ordered against each other.
            annotationProvider.execute { deleteAnnotations(deletableAnnotations, annotationProvider) }
        }

        runOnMainThread(Runnable {
            removeFromSelection(deletableAnnotations)
        })
    }

    private fun removeFromSelection(deletableAnnotations: MutableList<Annotation>) {
        // Only the removed annotations leave the selection; if none remain, the whole mode is
        // exited instead of keeping an empty selection.
        val newSelectedAnnotationsList = currentlySelectedAnnotations.minus(deletableAnnotations.toSet())
        if (newSelectedAnnotationsList.isEmpty()) {
            exitActiveMode()
        } else {
            updateSelectedAnnotations(newSelectedAnnotationsList)
        }
    }

    private fun deleteAnnotations(
        annotations: List<Annotation>,
        annotationProvider: AnnotationProviderImpl
    ) {
        for (annotation in annotations) {
            annotationProvider.removeAnnotationFromPage(annotation)

            // One analytics event is sent per removed annotation, after its removal from the page.
            Modules.getAnalytics().event("delete_annotation")
                .addAnnotationData(annotation).send()
        }
    }

    @UiThread
    fun updateSelectedAnnotations(
        annotationsToSelect: List<Annotation>?
    ) {
        // An empty list is treated the same as null, meaning "no selection".
        val annotations = annotationsToSelect?.takeIf { it.isNotEmpty() }
        val hadSelectedAnnotations = hasCurrentlySelectedAnnotations()

        // Clearing an already empty selection does nothing, so the mode-finished callback is not
        // fired twice.
        if (currentlySelectedAnnotations.isEmpty() && annotations.isNullOrEmpty()) {
            // Nothing to update, we currently don't have selection and the new one is empty too.
            return
        }

        // Same size plus containsAll counts as the same selection, so a reordered list does not
        // restart the mode.
        if (annotations != null
            && annotations.size == currentlySelectedAnnotations.size
            && currentlySelectedAnnotations.containsAll(
                annotations
            )
        ) {
            // Selected annotations are the same as the dispatched ones.
            return
        }

        // Clear the current selection so we can update with new data.
        currentlySelectedAnnotations.clear()

        // An emptied selection finishes the mode and drops the recorder, so later start or stop
        // recording calls do nothing.
        if (annotations == null) {
            // New selection is empty, we can exit this mode.
            annotationEventDispatcher.onEditingModeFinished(this)
            undoRecorder2 = null;
            return
        }

        // A fresh recorder is created for every changed selection, so undo steps are tied to the
        // annotations selected at that moment.
        undoRecorder2 = AnnotationUndoRecorder.create(annotations, onEditRecordedListener)

        // Accept the new array and update it.
        currentlySelectedAnnotations.addAll(annotations)
        // Switching from one selection to another exits the current editing mode; entering happens
        // only when there was no selection before.
        if (hadSelectedAnnotations) {
            annotationEventDispatcher.exitEditingMode(this)
        } else {
            annotationEventDispatcher.enterEditingMode(this)
        }
    }

    override fun recordAnnotationZIndexEdit(annotation: Annotation, oldZIndex: Int, newZIndex: Int) {
        undoRecorder.onEditRecorded(
            ZIndexChange(
                annotation.pageIndex,
                annotation.objectNumber,
                oldZIndex,
                newZIndex
            )
        )
    }

    override fun deleteCurrentlySelectedAnnotations() {
        // The selection list itself is passed in; the filtered copy made in selectAnnotations
        // keeps later selection changes from altering the deletion list.
        selectAnnotations(currentlySelectedAnnotations)
    }

    private fun isAnnotationEditable(annotation: Annotation): Boolean {
        return !annotation.internal.hasInstantComments() && !annotation.isLocked
    }

    override fun getAnnotationManager(): AnnotationManager {
        return annotationEventDispatcher
    }

    override fun getConfiguration(): PdfConfiguration {
        return configuration
    }

    override fun getCurrentlySelectedAnnotations(): List<Annotation> {
        return currentlySelectedAnnotations
    }

    override fun getFragment(): PdfFragment {
        return fragment
    }

    override fun isDeleteEnabled(annotations: List<Annotation>?): Boolean {
        // Check if annotations can be deleted.
        if (annotations == null) {
            return false
        }

        // An empty list counts as deletable; only null is rejected.
        if (annotations.isEmpty()) {
            return true
        }
        for (annotation in annotations) {
            if (!isAnnotationEditable(annotation)) {
                return false
            }
        }

        return true
    }

    override fun startRecording() {
        undoRecorder2?.startRecording()
    }

    override fun stopRecording() {
        undoRecorder2?.stopRecording()
    }

    override fun shouldDisplayPicker(): Boolean {
        // When no inspector controller is bound, the answer is false and the inspector is marked
        // as requested, so a controller bound later exits editing mode.
        return inspectorController?.hasAnnotationInspector() ?: false.also { inspectorRequested = true }
    }

    override fun showAnnotationEditor(annotation: Annotation) {
        annotationEditorController.showAnnotationEditor(annotation, false)
    }

    override fun showEditedAnnotationPositionOnThePage(pageIndex: Int) {
        // Only the first selected annotation of the page is checked, and the selection layout is
        // refreshed only once that annotation has been rendered.
        documentView.getPageView(pageIndex)?.takeIf { it.pageEditor.hasSelectedAnnotations() }
            ?.let { pageView ->
                val editedAnnotation = pageView.pageEditor.getSelectedAnnotations().first()
                if (pageView.annotationRenderingCoordinator.isAnnotationRendered(editedAnnotation)) {
                    pageView.pageEditor.updateSelectionLayout()
                }
            }
    }

    override fun toggleAnnotationInspector() {
        inspectorController?.toggleAnnotationInspector(true)
    }

    override fun isCopyEnabled(annotations: List<Annotation>?): Boolean {
        return configuration.isCopyPasteEnabled && Modules.getAnnotationClipboard().canAnnotationsBeCopied(
            annotations
        )
    }

    override fun enterAudioRecordingMode() {
        // Audio actions apply only when exactly one sound annotation is selected; with none or
        // several, nothing happens and the buttons are hidden.
        currentlySelectedAnnotations.filterIsInstance<SoundAnnotation>()
            .singleOrNull()
            ?.let(audioModeManager::enterAudioRecordingMode)
    }

    override fun shouldDisplayRecordAudioButton(): Boolean {
        return currentlySelectedAnnotations.filterIsInstance<SoundAnnotation>()
            .singleOrNull()
            ?.let(audioModeManager::canRecord) ?: false
    }

    override fun enterAudioPlaybackMode() {
        currentlySelectedAnnotations.filterIsInstance<SoundAnnotation>()
            .singleOrNull()
            ?.let(audioModeManager::enterAudioPlaybackMode)
    }

    override fun shouldDisplayPlayAudioButton(): Boolean {
        return currentlySelectedAnnotations.filterIsInstance<SoundAnnotation>()
            .singleOrNull()
            ?.let(audioModeManager::canPlay) ?: false
    }
}
