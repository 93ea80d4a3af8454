package com.pspdfkit.internal.views.page.handler;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.annotations.shapes.annotations.AnnotationShape;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Shape handler base that maps the tool variant to a border style.
 */
public abstract class VariantAwareBaseShapeAnnotationModeHandler<T extends AnnotationShape> extends BaseShapeAnnotationModeHandler<T> {
    public VariantAwareBaseShapeAnnotationModeHandler(@NonNull AnnotationCreationSpecialModeHandler handler, @NonNull AnnotationToolVariant variant) {
        super(handler, variant);
    }

    public BorderStylePreset getBorderStylePreset() {
        // The cloudy and dashed presets override the user's border style. Any other variant,
        // including the default, falls back to the parent handler's current preset.
        if (getAnnotationToolVariant().equals(AnnotationToolVariant.fromPreset(AnnotationToolVariant.Preset.CLOUDY))) {
            return BorderStylePreset.CLOUDY;
        } else if (getAnnotationToolVariant().equals(AnnotationToolVariant.fromPreset(AnnotationToolVariant.Preset.DASHED))) {
            return BorderStylePreset.DASHED_3_3;
        } else {
            return super.handler.getBorderStylePreset();
        }
    }
}
