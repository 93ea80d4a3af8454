package com.pspdfkit.internal.views.page.handler;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Handler that implements interface for user to add specific annotation type within existing special mode handler.
 */
public interface AnnotationPageModeHandler extends PageModeHandler {

    /**
     * @return Returns the annotation tool which is currently active.
     */
    @NonNull
    AnnotationTool getAnnotationTool();

    /**
     * @return Returns the annotation tool variant which is currently active.
     */
    @NonNull
    AnnotationToolVariant getAnnotationToolVariant();

}
