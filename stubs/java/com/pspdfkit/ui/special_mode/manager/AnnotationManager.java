// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.manager.AnnotationManager: listeners for annotation
// selection and for the annotation creation and editing modes.
package com.pspdfkit.ui.special_mode.manager;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;

import java.util.List;

public interface AnnotationManager {
    /** Notified when annotations are about to be, or have been, selected. */
    interface OnAnnotationSelectedListener {
        boolean onPrepareAnnotationSelection(@NonNull AnnotationSelectionController controller, @NonNull Annotation annotation, boolean annotationCreated);

        void onAnnotationSelected(@NonNull Annotation annotation, boolean annotationCreated);

        default void onAnnotationSelectionFinished(@NonNull List<Annotation> annotations, boolean annotationCreated) {}
    }

    /** Notified when an annotation was deselected. */
    interface OnAnnotationDeselectedListener {
        void onAnnotationDeselected(@NonNull Annotation annotation, boolean reselected);
    }

    /** Notified when the annotation creation mode starts, changes or ends. */
    interface OnAnnotationCreationModeChangeListener {
        void onEnterAnnotationCreationMode(@NonNull AnnotationCreationController controller);

        void onChangeAnnotationCreationMode(@NonNull AnnotationCreationController controller);

        void onExitAnnotationCreationMode(@NonNull AnnotationCreationController controller);
    }

    /** Notified when the properties of the annotation creation mode change. */
    interface OnAnnotationCreationModeSettingsChangeListener {
        void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller);
    }

    /** Notified when the annotation editing mode starts, changes or ends. */
    interface OnAnnotationEditingModeChangeListener {
        void onEnterAnnotationEditingMode(@NonNull AnnotationEditingController controller);

        void onChangeAnnotationEditingMode(@NonNull AnnotationEditingController controller);

        void onExitAnnotationEditingMode(@NonNull AnnotationEditingController controller);
    }

    void addOnAnnotationSelectedListener(@NonNull OnAnnotationSelectedListener listener);
    void removeOnAnnotationSelectedListener(@NonNull OnAnnotationSelectedListener listener);
    void addOnAnnotationDeselectedListener(@NonNull OnAnnotationDeselectedListener listener);
    void removeOnAnnotationDeselectedListener(@NonNull OnAnnotationDeselectedListener listener);
    void addOnAnnotationCreationModeChangeListener(@NonNull OnAnnotationCreationModeChangeListener listener);
    void removeOnAnnotationCreationModeChangeListener(@NonNull OnAnnotationCreationModeChangeListener listener);
    void addOnAnnotationCreationModeSettingsChangeListener(@NonNull OnAnnotationCreationModeSettingsChangeListener listener);
    void removeOnAnnotationCreationModeSettingsChangeListener(@NonNull OnAnnotationCreationModeSettingsChangeListener listener);
    void addOnAnnotationEditingModeChangeListener(@NonNull OnAnnotationEditingModeChangeListener listener);
    void removeOnAnnotationEditingModeChangeListener(@NonNull OnAnnotationEditingModeChangeListener listener);
    void addOnAnnotationUpdatedListener(@NonNull AnnotationProvider.OnAnnotationUpdatedListener listener);
    void removeOnAnnotationUpdatedListener(@NonNull AnnotationProvider.OnAnnotationUpdatedListener listener);
}
