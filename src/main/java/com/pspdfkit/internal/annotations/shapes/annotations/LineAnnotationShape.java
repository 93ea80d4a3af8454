package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.LineAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.annotations.shapes.LineShape;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.List;
import java.util.Objects;

/**
 * Line shape mapped to a two-point LineAnnotation; only the first two drawn points are used as
 * start and end.
 */
public class LineAnnotationShape extends BasePolylineAnnotationShape<LineShape> {

    public LineAnnotationShape() {
        super(new LineShape());
    }

    public LineAnnotationShape(@ColorInt int color, @ColorInt int fillColor, float strokeWidth, @FloatRange float alpha, @NonNull BorderStylePreset presets, @NonNull Pair<LineEndType, LineEndType> lineEnds) {
        super(new LineShape(color, fillColor, strokeWidth, alpha, presets, lineEnds));
    }

    public LineAnnotationShape(@NonNull LineShape shape) {
        super(shape);
    }

    @Override
    @Nullable
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix pageToViewTransformation, float zoomScale) {
        PointF start = getStartInPdfCoordinates(pageToViewTransformation, zoomScale);
        PointF end = getEndInPdfCoordinates(pageToViewTransformation, zoomScale);
        // Both points are null when fewer than two points are drawn, so no annotation is created.
        if (start == null || end == null) {
            return null;
        }
        LineAnnotation lineAnnotation = createLineAnnotation(pageIndex, start, end);
        // Properties are set after construction so overridden createLineAnnotation results receive
        // the same styling.
        updateAnnotationProperties(lineAnnotation);
        return lineAnnotation;
    }

    /**
     * Creates a line annotation on the specified page with the provided start and end points.
     * Subclasses can override this method to provide their own line annotation implementation.
     *
     * @param pageIndex The index of the page which should contain the annotation.
     * @param start     The start point of the line annotation.
     * @param end       The end point of the line annotation.
     * @return A line annotation with the provided properties.
     */
    public LineAnnotation createLineAnnotation(int pageIndex, PointF start, PointF end) {
        return new LineAnnotation(pageIndex, start, end);
    }

    @Override
    public boolean applyToAnnotation(@NonNull Annotation annotation, @NonNull Matrix pageToViewTransformation, float zoomScale) {
        if (!(annotation instanceof LineAnnotation)) {
            throw new IllegalArgumentException("You need to pass a LineAnnotation to this shape.");
        }
        LineAnnotation lineAnnotation = (LineAnnotation) annotation;
        boolean updated = false;
        final PointF start = getStartInPdfCoordinates(pageToViewTransformation, zoomScale);
        final PointF end = getEndInPdfCoordinates(pageToViewTransformation, zoomScale);
        if (start == null || end == null) {
            // Returns false without touching the annotation when the shape has fewer than two
            // points.
            return false;
        }
        android.util.Pair<PointF, PointF> currentPoints = lineAnnotation.getPoints();
        // Points are only replaced when either end differs, so unchanged lines are not marked
        // modified.
        if (!Objects.equals(currentPoints.first, start) || !Objects.equals(currentPoints.second, end)) {
            lineAnnotation.setPoints(start, end);
            updated = true;
        }
        return updateAnnotationProperties(annotation) || updated;
    }

    @Nullable
    private PointF getStartInPdfCoordinates(@NonNull Matrix pageToViewTransformation, float zoomScale) {
        // Each lookup converts all points again; start and end are computed by separate calls.
        List<PointF> points = getPointsInPdfCoordinates(pageToViewTransformation, zoomScale);
        if (points.size() < 2) {
            return null;
        }
        return points.get(0);
    }

    @Nullable
    private PointF getEndInPdfCoordinates(@NonNull Matrix pageToViewTransformation, float zoomScale) {
        List<PointF> points = getPointsInPdfCoordinates(pageToViewTransformation, zoomScale);
        if (points.size() < 2) {
            return null;
        }
        // Any points after the second are ignored.
        return points.get(1);
    }
}
