package com.pspdfkit.internal.views.page.handler;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.annotations.shapes.annotations.PolylineAnnotationShape;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Handler for polyline annotation creation. A double tap finishes the current polyline.
 */
public class PolylineAnnotationModeHandler extends BasePolygonAnnotationModeHandler<PolylineAnnotationShape> {

    /**
     * Shares vertex collection with the polygon handler; only the shape type and finishing gesture
     * differ.
     */
    public PolylineAnnotationModeHandler(
            @NonNull AnnotationCreationSpecialModeHandler handler,
            @NonNull AnnotationToolVariant annotationToolVariant) {
        super(handler, annotationToolVariant);
    }

    @NonNull
    @Override
    public PolylineAnnotationShape getNewShapeInstance() {
        // Line ends are passed here because polylines are open shapes.
        return new PolylineAnnotationShape(
                handler.getColor(),
                handler.getFillColor(),
                handler.getThickness(),
                handler.getAlpha(),
                handler.getBorderStylePreset(),
                handler.getLineEnds());
    }

    /**
     * The double tap ends the shape regardless of where it lands, and is always consumed.
     */
    @Override
    public boolean onDoubleTap(float x, float y) {
        finishShapeDrawing();
        return true;
    }

    @NonNull
    @Override
    public HandlerType getPageModeHandlerType() {
        return HandlerType.POLYLINE_ANNOTATIONS;
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.POLYLINE;
    }
}
