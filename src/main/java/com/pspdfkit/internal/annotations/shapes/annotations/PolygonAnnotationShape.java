package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.PolygonAnnotation;
import com.pspdfkit.internal.annotations.shapes.PolygonShape;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.List;

/**
 * Polygon shape mapped to a PolygonAnnotation; unlike polylines it carries no line-end types.
 */
public class PolygonAnnotationShape extends BaseLineAnnotationShape<PolygonShape> {

    public PolygonAnnotationShape() {
        super(new PolygonShape());
    }

    public PolygonAnnotationShape(@ColorInt int color, @ColorInt int fillColor, float strokeWidth, @FloatRange float alpha, @NonNull BorderStylePreset presets) {
        super(new PolygonShape(color, fillColor, strokeWidth, alpha, presets));
    }

    public PolygonAnnotationShape(@NonNull PolygonShape shape) {
        super(shape);
    }

    @Override
    @Nullable
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix pageToViewTransformation, float zoomScale) {
        List<PointF> pointsInPdfCoordinates = getPointsInPdfCoordinates(pageToViewTransformation, zoomScale);
        // Fewer than two points give no annotation, matching the polyline rule.
        if (pointsInPdfCoordinates.size() < 2) {
            return null;
        }
        PolygonAnnotation polygonAnnotation = new PolygonAnnotation(pageIndex, pointsInPdfCoordinates);
        updateAnnotationProperties(polygonAnnotation);
        return polygonAnnotation;
    }

    @Override
    public boolean applyToAnnotation(@NonNull Annotation annotation, @NonNull Matrix pageToViewTransformation, float zoomScale) {
        if (!(annotation instanceof PolygonAnnotation)) {
            throw new IllegalArgumentException("You need to pass a PolygonAnnotation to this shape.");
        }
        List<PointF> pointsInPdfCoordinates = getPointsInPdfCoordinates(pageToViewTransformation, zoomScale);
        // Returns false, leaving the annotation untouched, when fewer than two points are drawn.
        if (pointsInPdfCoordinates.size() < 2) {
            return false;
        }
        boolean updated = false;
        PolygonAnnotation polygonAnnotation = (PolygonAnnotation) annotation;
        // Points are only written when they differ, so the result reports a real change.
        if (!polygonAnnotation.getPoints().equals(pointsInPdfCoordinates)) {
            polygonAnnotation.setPoints(pointsInPdfCoordinates);
            updated = true;
        }

        // Properties are synced first so the short-circuit never skips them.
        return updateAnnotationProperties(annotation) || updated;
    }
}
