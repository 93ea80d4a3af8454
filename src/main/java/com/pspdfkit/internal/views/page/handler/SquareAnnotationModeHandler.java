package com.pspdfkit.internal.views.page.handler;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.annotations.shapes.SimpleShape;
import com.pspdfkit.internal.annotations.shapes.annotations.SimpleAnnotationShape;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.views.page.handler.utils.DrawingResizeGuidesController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Creation handler for square shapes. Resize guides are attached only when the configuration
 * enables them for selected annotations.
 */
public class SquareAnnotationModeHandler extends VariantAwareBaseShapeAnnotationModeHandler<SimpleAnnotationShape> {

    public SquareAnnotationModeHandler(
            @NonNull
                    AnnotationCreationSpecialModeHandler annotationCreationSpecialModeHandler,
            @NonNull AnnotationToolVariant toolVariant) {
        super(annotationCreationSpecialModeHandler, toolVariant);
        PdfConfiguration configuration = annotationCreationSpecialModeHandler.getConfiguration();
        if (configuration.getSelectedAnnotationResizeGuidesEnabled()) {
            setGuideLinesController(new DrawingResizeGuidesController(configuration));
        }
    }

    @NonNull
    @Override
    public SimpleAnnotationShape createNewDrawnShape() {
        // Color, fill, thickness and alpha come from the parent handler's current settings. The
        // border style depends on the tool variant.
        return new SimpleAnnotationShape(handler.getColor(), handler.getFillColor(), handler.getThickness(), handler.getAlpha(), getBorderStylePreset(),
                SimpleShape.Type.SQUARE);
    }

    @NonNull
    @Override
    public HandlerType getPageModeHandlerType() {
        return HandlerType.SQUARE_ANNOTATIONS;
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.SQUARE;
    }
}
