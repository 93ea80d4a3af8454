package com.pspdfkit.internal.views.page.handler;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.annotations.shapes.annotations.PolygonShapeAnnotation;
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Handler that creates new polygon annotations.
 */
public class PolygonAnnotationHandler extends BaseShapeCreationHandler<PolygonShapeAnnotation> {

    /**
     * The variant is passed on to the base class, which stores it and exposes it as the tool
     * variant.
     */
    public PolygonAnnotationHandler(@NonNull SpecialModeHandler specialModeHandler, @NonNull AnnotationToolVariant variant) {
        super(specialModeHandler, variant);
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.POLYGON;
    }

    @NonNull
    @Override
    public HandlerType getHandlerType() {
        return HandlerType.POLYGON_ANNOTATIONS;
    }

    /**
     * Each new shape takes the mode handler's current color, fill, thickness and alpha, along with
     * the base class border style, as they are at the moment of creation. Changing those settings
     * later does not affect shapes that were already created.
     */
    @NonNull
    @Override
    public PolygonShapeAnnotation createAnnotation() {
        return new PolygonShapeAnnotation(
                specialModeHandler.getColor(),
                specialModeHandler.getFillColor(),
                specialModeHandler.getThickness(),
                specialModeHandler.getAlpha(),
                getBorderStyle()
        );
    }
}
