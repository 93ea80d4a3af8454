package com.pspdfkit.internal.views.page.handler;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.annotations.shapes.BoundedShape;
import com.pspdfkit.internal.annotations.shapes.annotations.RectShapeAnnotation;
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.internal.views.page.handler.utils.ResizeGuideRenderer;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Shape handler that creates circle annotations; the rectangle shape annotation is reused with the
 * CIRCLE shape type.
 */
public class CircleAnnotationModeHandler extends ShapeAnnotationHandler<RectShapeAnnotation> {
    public CircleAnnotationModeHandler(@NonNull SpecialModeHandler context, @NonNull AnnotationToolVariant toolVariant) {
        super(context, toolVariant);

        final PdfConfiguration configuration = context.getConfiguration();
        // The resize guide renderer is added only when resize guides are enabled in the
        // configuration; otherwise no guides are drawn while shaping.
        if (configuration.getSelectedAnnotationResizeGuidesEnabled()) {
            addRenderer(new ResizeGuideRenderer(configuration));
        }
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.CIRCLE;
    }

    @NonNull
    @Override
    public HandlerType getHandlerType() {
        return HandlerType.CIRCLE_ANNOTATIONS;
    }

    @NonNull
    @Override
    public RectShapeAnnotation createAnnotation() {
        // Stroke color, fill, thickness and alpha are read at creation time, so later settings
        // changes don't alter a shape already created.
        return new RectShapeAnnotation(specialModeHandler.getColor(), specialModeHandler.getFillColor(),
                specialModeHandler.getThickness(), specialModeHandler.getAlpha(), getBorderStylePreset(), BoundedShape.ShapeType.CIRCLE);
    }
}
