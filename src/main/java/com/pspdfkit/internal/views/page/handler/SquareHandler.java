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
 * Handler for creating rectangle annotations; it uses the shared shape-annotation base.
 */
public class SquareHandler extends ShapeAnnotationHandler<RectShapeAnnotation> {

    public SquareHandler(@NonNull SpecialModeHandler specialModeHandler,
                         @NonNull AnnotationToolVariant annotationToolVariant) {
        super(specialModeHandler, annotationToolVariant);
        final PdfConfiguration configuration = specialModeHandler.getConfiguration();
        // Resize guides are drawn only when the configuration enables them. Otherwise no renderer
        // is set.
        if(configuration.getSelectedAnnotationResizeGuidesEnabled()) {
            setResizeGuideRenderer(new ResizeGuideRenderer(configuration));
        }
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.SQUARE;
    }

    @NonNull
    @Override
    public HandlerType getHandlerType() {
        return HandlerType.SQUARE_ANNOTATIONS;
    }

    @NonNull
    @Override
    public RectShapeAnnotation createShape() {
        // The border style comes from getBorderStylePreset rather than directly from the defaults,
        // unlike PolylineHandler.
        return new RectShapeAnnotation(annotationDefaults.getColor(), annotationDefaults.getFillColor(), annotationDefaults.getThickness(),
                annotationDefaults.getAlpha(), getBorderStylePreset(), BoundedShape.ShapeType.SQUARE);
    }
}
