package com.pspdfkit.internal.views.document;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Interface to control annotation creation.
 */
public interface AnnotationModeController {

    /**
     * Enters a new annotation creation mode.
     *
     * @param tool the tool to enter creation mode for.
     * @param toolVariant the tool variant to enter creation mode for.
     */
    void enterAnnotationCreationMode(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant toolVariant);

    /**
     * Exits from any active mode.
     */
    void exitCurrentlyActiveMode();
}
