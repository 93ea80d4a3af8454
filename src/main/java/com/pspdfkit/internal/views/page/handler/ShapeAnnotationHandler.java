package com.pspdfkit.internal.views.page.handler;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.annotations.shapes.annotations.ShapeAnnotationDelegate;
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Shape handler that adds the border style choice shared by shape tools.
 */
public abstract class ShapeAnnotationHandler<T extends ShapeAnnotationDelegate>
        extends ShapeModeHandler<T> {

    public ShapeAnnotationHandler(
            @NonNull final SpecialModeHandler specialModeHandler,
            @NonNull final AnnotationToolVariant annotationToolVariant) {
        super(specialModeHandler, annotationToolVariant);
    }

    /**
     * Gives the border style preset corresponding to the shape over-written by {@link
     * AnnotationToolVariant}, otherwise gets the stored value in {@link SpecialModeHandler}.
     */
    public BorderStylePreset getBorderStylePreset() {
        // Cloudy and dashed tool variants fix the border style and override the user's stored
        // preset.
        if (this.getToolVariant()
                .equals(
                        AnnotationToolVariant.fromPreset(
                                AnnotationToolVariant.Preset.CLOUDY))) {
            return BorderStylePreset.CLOUDY;
        } else if (this.getToolVariant()
                .equals(
                        AnnotationToolVariant.fromPreset(
                                AnnotationToolVariant.Preset.DASHED))) {
            return BorderStylePreset.DASHED_3_3;
        } else {
            return specialModeHandler.getBorderStylePreset();
        }
    }
}
