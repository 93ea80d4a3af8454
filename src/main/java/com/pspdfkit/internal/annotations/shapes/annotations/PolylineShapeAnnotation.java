package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.PolylineAnnotation;
import com.pspdfkit.internal.annotations.shapes.LineEndedShape;
import com.pspdfkit.internal.utilities.AnnotationUtils;
import com.pspdfkit.internal.utilities.PresentationUtils;

import java.util.List;
import java.util.Objects;

/**
 * Annotation (Measurement) Shape base class for polyline annotations.
 *
 * @param <ShapeDelegate> the shape delegate type.
 */
abstract class PolylineShapeAnnotation<ShapeDelegate extends LineEndedShape> extends PointsShapeAnnotation<ShapeDelegate> {

    public PolylineShapeAnnotation(@NonNull ShapeDelegate shape) {
        super(shape);
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix matrix, float scale) {
        // The shape is held in screen space; points are mapped back to PDF coordinates before an
        // annotation is built from them.
        List<PointF> transformedPoints = getTransformedPoints(matrix, scale);

        // A polyline needs at least two points, so an unfinished shape yields no annotation.
        if (transformedPoints.size() < 2) {
            return null;
        }

        final PolylineAnnotation annotation = new PolylineAnnotation(pageIndex, transformedPoints);
        writeToAnnotation(annotation);
        return annotation;
    }

    @Override
    public boolean writeToAnnotation(@NonNull Annotation annotation, @NonNull Matrix pdfToScreen, float scale) {
        if (!(annotation instanceof PolylineAnnotation)) {
            // Only polyline annotations can take these points, so any other type is rejected
            // rather than silently ignored.
            throw new IllegalArgumentException("You need to pass a PolylineAnnotation to this shape.");
        }

        List<PointF> transformedPoints = getTransformedPoints(pdfToScreen, scale);

        // With fewer than two points neither points nor styling are written, and the method
        // reports no change.
        if (transformedPoints.size() < 2) {
            return false;
        }

        PolylineAnnotation polyline = (PolylineAnnotation) annotation;

        boolean changed = false;
        if (!polyline.getPoints().equals(transformedPoints)) {
            polyline.setPoints(transformedPoints);
            changed = true;
        }

        // Styling is written after the points and its result is ORed in second, so it always runs.
        changed = writeToAnnotation(annotation) || changed;
        return changed;
    }

    @Override
    public boolean updateFromAnnotation(@NonNull Annotation annotation, @NonNull Matrix matrix, float scale, boolean isMoving) {
        final boolean needsRedraw = super.updateFromAnnotation(annotation, matrix, scale, isMoving);
        boolean changed = needsRedraw;

        Pair<LineEndType, LineEndType> annotationLineEnds = AnnotationUtils.getLineEnds(annotation);
        // A null line-end pair from the annotation never clears the shape's current ends.
        if (!Objects.equals(annotationLineEnds, shape.getLineEnds()) && annotationLineEnds != null) {
            shape.setLineEnds(annotationLineEnds);
            changed = true;
        }

        return changed;
    }

    @Override
    public boolean matchesStyle(
            int strokeColor,
            int fillColor,
            float strokeWidth,
            @NonNull BorderStyle borderStyle,
            @NonNull BorderEffect borderEffect,
            float borderIntensity,
            @Nullable List<Integer> borderDashArray,
            float opacity,
            @Nullable Pair<LineEndType, LineEndType> lineEnds) {
        return super.matchesStyle(strokeColor, fillColor, strokeWidth, borderStyle, borderEffect, borderIntensity, borderDashArray, opacity, lineEnds)
            && Objects.equals(shape.getLineEnds(), lineEnds);
    }

    @Override
    public boolean writeToAnnotation(@NonNull Annotation annotation) {
        boolean changed = super.writeToAnnotation(annotation);

        Pair<LineEndType, LineEndType> annotationLineEnds = AnnotationUtils.getLineEnds(annotation);
        Pair<LineEndType, LineEndType> currentLineEnds = shape.getLineEnds();

        if (!Objects.equals(annotationLineEnds, currentLineEnds)) {
            // Missing line ends are written as NONE, so a pair holding null still produces a valid
            // annotation entry.
            changed |= PresentationUtils
                    .setLineEnds(annotation, currentLineEnds.first != null ? currentLineEnds.first : LineEndType.NONE,
                            currentLineEnds.second != null ? currentLineEnds.second : LineEndType.NONE);
        }

        return changed;
    }
}
