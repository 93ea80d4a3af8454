package com.pspdfkit.internal.views.page.handler;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.annotations.shapes.annotations.LineShapeAnnotation;
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Shape handler that creates straight line annotations between two points.
 */
public class LineAnnotationModeHandler extends ShapeModeHandler<LineShapeAnnotation> {
    public LineAnnotationModeHandler(@NonNull SpecialModeHandler specialModeHandler, @NonNull AnnotationToolVariant variant) {
        super(specialModeHandler, variant);
    }

    @Override
    public void onPointsChanged(PointF start, PointF end) {
        // Both endpoints are replaced on every change, so the line always runs from the gesture
        // start to its current point.
        shape.setPoints(start, end);
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.LINE;
    }

    @NonNull
    @Override
    public HandlerType getHandlerType() {
        return HandlerType.LINE_ANNOTATIONS;
    }

    @NonNull
    @Override
    public LineShapeAnnotation createAnnotation() {
        // Line ends are passed into the shape along with the other current mode settings when it
        // is created.
        return new LineShapeAnnotation(specialModeHandler.getColor(), specialModeHandler.getFillColor(),
                specialModeHandler.getThickness(), specialModeHandler.getAlpha(), specialModeHandler.getBorderStylePreset(), specialModeHandler.getLineEnds());
    }
}
