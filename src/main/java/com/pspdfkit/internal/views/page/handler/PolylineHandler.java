package com.pspdfkit.internal.views.page.handler;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.annotations.shapes.annotations.GenericShapeAnnotation;
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Handler for creating polyline annotations through the shared shape-creation base.
 */
public class PolylineHandler extends BaseShapeCreationHandler<GenericShapeAnnotation> {

    public PolylineHandler(@NonNull SpecialModeHandler specialModeHandler, @NonNull AnnotationToolVariant annotationToolVariant) {
        super(specialModeHandler, annotationToolVariant);
    }

    @NonNull
    @Override
    public GenericShapeAnnotation createAnnotation() {
        return new GenericShapeAnnotation(annotationDefaults.getColor(), annotationDefaults.getFillColor(), annotationDefaults.getThickness(),
                annotationDefaults.getAlpha(), annotationDefaults.getBorderStylePreset(), annotationDefaults.getLineEnds());
    }

    @Override
    public boolean onPointerMoved(float x, float y) {
        // Pointer movement keeps the annotation in progress and is not reported as consumed.
        return false;
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.POLYLINE;
    }

    @NonNull
    @Override
    public HandlerType getHandlerType() {
        return HandlerType.POLYLINE_ANNOTATIONS;
    }
}
