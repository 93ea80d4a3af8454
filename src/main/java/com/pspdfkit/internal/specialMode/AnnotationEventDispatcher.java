package com.pspdfkit.internal.specialMode;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

import java.util.List;

/**
 * Manager interface that also fires the notifications, so the modes that own the controllers
 * report their own state changes; every call must run on the UI thread.
 */
public interface AnnotationEventDispatcher extends AnnotationManager {

    @UiThread
    void notifyAnnotationCreationModeChanged(
        @NonNull AnnotationCreationController annotationCreationController);

    @UiThread
    void notifyAnnotationCreationModeEntered(
        @NonNull AnnotationCreationController annotationCreationController);

    @UiThread
    void notifyAnnotationCreationModeExited(
        @NonNull AnnotationCreationController annotationCreationController);

    @UiThread
    void notifyAnnotationCreationModeSettingsChanged(
        @NonNull AnnotationCreationController annotationCreationController);

    @UiThread
    void notifyAnnotationEditingModeChanged(
        @NonNull AnnotationEditingController annotationEditingController);

    @UiThread
    void notifyAnnotationEditingModeEntered(
        @NonNull AnnotationEditingController annotationEditingController);

    @UiThread
    void notifyAnnotationEditingModeExited(
        @NonNull AnnotationEditingController annotationEditingController);

    /**
     * Runs before a selection is applied, passing the selection controller and the candidate
     * annotation; the boolean result decides whether the selection may go ahead.
     */
    @UiThread
    boolean notifyPrepareAnnotationSelection(
        @NonNull AnnotationSelectionController annotationSelectionController,
        @NonNull Annotation annotation,
        boolean annotationCreation);

    /**
     * The annotationCreation flag tells listeners whether the selection comes from creating the
     * annotation rather than from the user picking an existing one.
     */
    @UiThread
    void notifyAnnotationSelected(@NonNull Annotation annotation, boolean annotationCreation);

    @UiThread
    void notifyAnnotationDeselected(
        @NonNull Annotation selectedAnnotation, boolean annotationCreation);

    /**
     * Fired once after a batch of selections, with the whole list, rather than once per
     * annotation.
     */
    @UiThread
    void notifyAnnotationSelectionFinished(
        @NonNull List<Annotation> selectedAnnotation, boolean annotationCreation);
}
