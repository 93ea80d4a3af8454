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
import com.pspdfkit.internal.annotations.shapes.PolylineShape;
import com.pspdfkit.internal.utilities.PresentationUtils;

import java.util.List;
import java.util.Objects;

/**
 * Bridges a polyline-style drawing shape and a PolylineAnnotation, adding start and end line-end
 * types on top of the border and line properties handled by the base class.
 */
abstract class BasePolylineAnnotationShape<ShapeDelegate extends PolylineShape> extends BaseLineAnnotationShape<ShapeDelegate> {

    public BasePolylineAnnotationShape(@NonNull ShapeDelegate polylineShape) {
        super(polylineShape);
    }

    @Override
    @Nullable
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix pageToViewTransformation, float zoomScale) {
        List<PointF> pointsInPdfCoordinates = getPointsInPdfCoordinates(pageToViewTransformation, zoomScale);
        // Fewer than two points cannot form a polyline, so no annotation is created rather than
        // one with a degenerate path.
        if (pointsInPdfCoordinates.size() < 2) {
            return null;
        }
        PolylineAnnotation polylineAnnotation = new PolylineAnnotation(pageIndex, pointsInPdfCoordinates);
        updateAnnotationProperties(polylineAnnotation);
        return polylineAnnotation;
    }

    @Override
    public boolean applyToAnnotation(@NonNull Annotation annotation, @NonNull Matrix pageToViewTransformation, float zoomScale) {
        if (!(annotation instanceof PolylineAnnotation)) {
            throw new IllegalArgumentException("You need to pass a PolylineAnnotation to this shape.");
        }
        List<PointF> pointsInPdfCoordinates = getPointsInPdfCoordinates(pageToViewTransformation, zoomScale);
        // Returns false, leaving the annotation untouched, when the drawn shape has fewer than two
        // points.
        if (pointsInPdfCoordinates.size() < 2) {
            return false;
        }
        boolean updated = false;
        PolylineAnnotation polylineAnnotation = (PolylineAnnotation) annotation;
        // Points are only written when they differ, so the return value reports a real change and
        // unchanged annotations are not marked modified.
        if (!polylineAnnotation.getPoints().equals(pointsInPdfCoordinates)) {
            polylineAnnotation.setPoints(pointsInPdfCoordinates);
            updated = true;
        }

        // Properties are applied first so they are always synced; the short-circuit never skips
        // them even when points changed.
        return updateAnnotationProperties(annotation) || updated;
    }

    @Override
    public boolean updateAnnotationProperties(@NonNull Annotation annotation) {
        boolean updated = super.updateAnnotationProperties(annotation);

        Pair<LineEndType, LineEndType> previousEndTypes = PresentationUtils.getLineEnds(annotation);
        Pair<LineEndType, LineEndType> currentEndTypes = drawingShape.getLineEnds();
        if (!Objects.equals(previousEndTypes, currentEndTypes)) {
            // A null end in the shape's pair is written as LineEndType.NONE, so the annotation
            // always receives two concrete end types.
            LineEndType startEndType = currentEndTypes.first != null ? currentEndTypes.first : LineEndType.NONE;
            LineEndType endEndType = currentEndTypes.second != null ? currentEndTypes.second : LineEndType.NONE;
            updated |= PresentationUtils.setLineEnds(annotation, startEndType, endEndType);
        }

        return updated;
    }

    @Override
    public boolean setAnnotation(@NonNull Annotation annotation, @NonNull Matrix pageToViewTransformation, float zoomScale, final boolean forceUpdate) {
        boolean updated = super.setAnnotation(annotation, pageToViewTransformation, zoomScale, forceUpdate);

        Pair<LineEndType, LineEndType> annotationEndTypes = PresentationUtils.getLineEnds(annotation);
        // A null pair read from the annotation is ignored, keeping the shape's current line ends
        // instead of clearing them.
        if (!Objects.equals(annotationEndTypes, drawingShape.getLineEnds()) && annotationEndTypes != null) {
            drawingShape.setLineEnds(annotationEndTypes);
            updated = true;
        }
        return updated;
    }

    @Override
    public boolean hasProperties(int color,
                                 int fillColor,
                                 float borderWidth,
                                 @NonNull BorderStyle borderStyle,
                                 @NonNull BorderEffect borderEffect,
                                 float borderEffectIntensity,
                                 @Nullable List<Integer> borderDashArray,
                                 float alpha,
                                 @Nullable Pair<LineEndType, LineEndType> lineEnds) {
        // Matches only when the base properties and the line-end pair are all equal; a null
        // lineEnds matches only a shape whose pair is also null.
        return super.hasProperties(color, fillColor, borderWidth, borderStyle, borderEffect, borderEffectIntensity, borderDashArray, alpha, lineEnds)
            && Objects.equals(drawingShape.getLineEnds(), lineEnds);
    }
}
