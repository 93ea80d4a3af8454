package com.pspdfkit.internal.views.page.handler;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.annotations.shapes.annotations.PolygonAnnotationShape;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Handler for polygon annotation creation.
 */
public class PolygonAnnotationModeHandler extends BasePolygonAnnotationModeHandler<PolygonAnnotationShape> {

    /**
     * Shape style comes from the shared creation handler each time a new shape is started.
     */
    public PolygonAnnotationModeHandler(
            @NonNull AnnotationCreationSpecialModeHandler handler,
            @NonNull AnnotationToolVariant annotationToolVariant) {
        super(handler, annotationToolVariant);
    }

    @Override
    @NonNull
    public PolygonAnnotationShape getNewShapeInstance() {
        // Unlike the polyline handler, the border style comes from this class's
        // getBorderStylePreset rather than from the creation handler.
        return new PolygonAnnotationShape(
                handler.getColor(),
                handler.getFillColor(),
                handler.getThickness(),
                handler.getAlpha(),
                getBorderStylePreset());
    }

    @NonNull
    @Override
    public HandlerType getPageModeHandlerType() {
        return HandlerType.POLYGON_ANNOTATIONS;
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.POLYGON;
    }
}
