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
 * Manager instance that is notified when the user interacts with annotations.
 */
public interface AnnotationModeManager extends AnnotationManager {

    /**
     * Will be called when the given `annotation` is going to be selected.
     *
     * @param annotationSelectionController The selection controller responsible for the given
     *                                      annotation.
     * @param annotation                    The annotation which will be selected.
     * @param isUserInteraction             Flag describing the interaction which resulted in this annotation being selected.
     * @return True, if selection interaction should continue and given `annotation` to be updated
     * as selected in the UI - otherwise false.
     */
    @UiThread
    boolean shouldSelectAnnotation(@NonNull AnnotationSelectionController annotationSelectionController, @NonNull Annotation annotation, boolean isUserInteraction);

    /**
     * Will be called when the given annotation is going to change its selection state.
     *
     * @param annotation The annotation which will change its selection state.
     * @param selected   `true` if annotation should be selected, `false` otherwise.
     */
    @UiThread
    void setAnnotationSelected(@NonNull Annotation annotation, boolean selected);

    /**
     * Will be called when the given `annotations` are going to change their selection
     * state.
     *
     * @param annotations The annotations which will change their selection state.
     * @param selected    `true` if annotation should be selected, `false` otherwise.
     */
    @UiThread
    void setAnnotationsSelected(@NonNull List<Annotation> annotations, boolean selected);

    /**
     * Will be called when the given `annotation` is changing its activation state.
     * If given activated is `true`, then the given `annotation` should be updated
     * as activated in the UI, otherwise not.
     *
     * @param annotation The annotation which will change state.
     * @param activated  `true` if annotation should be activated, `false` otherwise.
     */
    @UiThread
    void setAnnotationActivated(@NonNull Annotation annotation, boolean activated);

    /**
     * Will be called when the given `annotation` creation controller is starting the creation.
     *
     * @param annotationCreationController The annotation creation controller responsible for new annotation.
     */
    @UiThread
    void enterCreationMode(@NonNull AnnotationCreationController annotationCreationController);

    /**
     * Will be called when the given `annotation` creation controller is shutting down the
     * creation of new annotation.
     *
     * @param annotationCreationController The annotation creation controller responsible for the new annotation.
     */
    @UiThread
    void exitCreationMode(@NonNull AnnotationCreationController annotationCreationController);

    /**
     * Will be called when the given `annotation` creation controller has created an annotation.
     * This *will not* be called when `onCreationModeCancelled` is
     * called on this manager. If this method is called, it will be the last call of this manager
     * and there will be no call to `onCreationModeCancelled`.
     *
     * @param annotationCreationController The annotation creation controller responsible for new annotation.
     */
    @UiThread
    void onCreationModeFinished(@NonNull AnnotationCreationController annotationCreationController);

    /**
     * Will be called when the given `annotation` creation controller has cancelled creation of
     * a new annotation. This *will not* be called when `onCreationModeFinished`
     * is called on this manager. If this method is called, it will be the last call of this manager
     * and there will be no call to `onCreationModeFinished`.
     *
     * @param annotationCreationController The annotation creation controller responsible for new annotation.
     */
    @UiThread
    void onCreationModeCancelled(@NonNull AnnotationCreationController annotationCreationController);

    /**
     * Will be called when the given `annotation` editing controller is starting editing
     * an already existing annotation.
     *
     * @param annotationEditingController The annotation editing controller responsible for editing annotation.
     */
    @UiThread
    void enterEditingMode(@NonNull AnnotationEditingController annotationEditingController);

    /**
     * Will be called when the given `annotation` editing controller is shutting down
     * the editing of an annotation.
     *
     * @param annotationEditingController The annotation editing controller responsible for editing annotation.
     */
    @UiThread
    void exitEditingMode(@NonNull AnnotationEditingController annotationEditingController);

    /**
     * Will be called when the given editing controller has finished editing given annotation.
     * If this method is called, it will be the last call of this manager.
     *
     * @param annotationEditingController The annotation editing controller responsible for editing annotation.
     */
    @UiThread
    void onEditingModeFinished(@NonNull AnnotationEditingController annotationEditingController);

}
