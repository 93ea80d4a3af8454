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
 * This class represents the shape annotation for the polygon shape. It extends
 * {@link PointsShapeAnnotation} and it can write or read its state only to/from
 * the {@link PolygonAnnotation}.
 */
public class PolygonShapeAnnotation extends PointsShapeAnnotation<PolygonShape> {

    public PolygonShapeAnnotation() {
        super(new PolygonShape());
    }

    /**
     * Creates a new {@link PolygonShapeAnnotation} instance. This class represents the shape
     * annotation for the polygon shape.
     */
    public PolygonShapeAnnotation(@ColorInt int color, @ColorInt int fillColor, float opacity,
                                  @FloatRange float lineWidth, @NonNull BorderStylePreset borderStylePreset) {
        super(new PolygonShape(color, fillColor, opacity, lineWidth, borderStylePreset));
    }

    /**
     * Creates a new {@link PolygonShapeAnnotation} instance. This class represents the shape
     * annotation for the polygon shape.
     */
    public PolygonShapeAnnotation(@NonNull PolygonShape shape) {
        super(shape);
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix currentTransformationMatrix,
                                       float zoomLevel) {

        final List<PointF> points = getTransformedPoints(currentTransformationMatrix, zoomLevel);

        // Two points are enough here; a polygon with fewer points is neither created nor written.
        if (points.size() < 2) {
            return null;
        }

        final PolygonAnnotation polygon = new PolygonAnnotation(pageIndex, points);
        // The points are already set by the constructor, so only the style overload runs.
        writeToAnnotation(polygon);

        return polygon;
    }

    @Override
    public boolean writeToAnnotation(@NonNull Annotation annotation, @NonNull Matrix currentTransformationMatrix,
                                     float zoomLevel) {
        if (!(annotation instanceof PolygonAnnotation)) {
            throw new IllegalArgumentException("You need to pass a PolygonAnnotation to this shape.");
        }

        List<PointF> points = getTransformedPoints(currentTransformationMatrix, zoomLevel);

        if (points.size() < 2) {
            return false;
        }

        boolean hasChanged = false;
        PolygonAnnotation polygonAnnotation = (PolygonAnnotation) annotation;
        // Compares the whole point list in order, so a reordered but otherwise identical list
        // still counts as a change.
        if (!polygonAnnotation.getPoints().equals(points)) {
            polygonAnnotation.setPoints(points);
            hasChanged = true;
        }

        // The non-short-circuit OR always writes the style, even when the points have changed.
        return hasChanged | writeToAnnotation(annotation);
    }
}
