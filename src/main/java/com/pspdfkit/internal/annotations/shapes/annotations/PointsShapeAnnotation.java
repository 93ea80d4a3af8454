package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.annotations.shapes.MultiPointShape;
import com.pspdfkit.internal.utilities.AnnotationUtils;
import com.pspdfkit.internal.utilities.MatrixUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Annotation (Measurement) Shape base class for "multi points" shapes.
 *
 * @param <ShapeDelegate> the shape delegate type.
 */
public class PointsShapeAnnotation<ShapeDelegate extends MultiPointShape> extends MeasurementShapeAnnotation<ShapeDelegate> {

    // Caches the hash for the last points read from an annotation, preventing reading them from scratch every time.
    private int pointsHash;

    public PointsShapeAnnotation(@NonNull ShapeDelegate shape) {
        super(shape);
    }

    /**
     * Despite its name, this only finishes the shape so its path is rebuilt from the current
     * points.
     */
    public final void invalidatePath() {
        shape.finish();
    }

    public final void setClosed(boolean closeAutomatically) {
        shape.setDragging(closeAutomatically);
    }

    /**
     * @return The first point of this shape. This will be null if there are no points set.
     */
    @Nullable
    public final PointF getFirstPoint() {
        return !shape.getPoints().isEmpty() ? shape.getPoints().get(0) : null;
    }

    /**
     * @return The second to last point of this shape. This will return the first point if there are two or fewer points.
     * This will be null if there are no points set.
     */
    @Nullable
    public final PointF getSecondLastPoint() {
        if (shape.getPoints().isEmpty()) {
            return null;
        }

        // With exactly two points this returns the first point, which is also what size() - 2
        // would give; with one point it returns that same point.
        return shape.getPoints().size() > 2
            ? shape.getPoints().get(shape.getPoints().size() - 2)
            : shape.getPoints().get(0);
    }

    public int getPointCount() {
        return shape.getPoints().size();
    }

    public List<PointF> getPoints() {
        return shape.getPoints();
    }

    public final void resetPoints() {
        shape.removeLastPoint();
    }

    /**
     * Reads and applies the points of this annotation.
     * @param annotation The annotation to read points of.
     * @param pdfToScreen The current linear transform from PDF coordinates to screen coordinates.
     * @param scale The scale for this update operation.
     * @return True if the shape needs to be redrawn because of changes in content, false if not.
     */
    private boolean updatePointsFrom(@NonNull Annotation annotation, @NonNull Matrix pdfToScreen, float scale, boolean isMoving) {
        // Compares point lists by hash only, so a hash collision between different point lists
        // would leave the old points in place.
        List<PointF> annotationPoints = AnnotationUtils.getAnnotationPoints(annotation);

        int annotationPointsHash = annotationPoints.hashCode();

        if (pointsHash == annotationPointsHash) {
            // We don't need to update the points as they have not changed.
            return false;
        }

        // The hash is stored before the comparison below, so later calls with the same points
        // return early even if no replacement happened here.
        pointsHash = annotationPointsHash;

        // Remove the external scale from the transform.
        // We use a copy of the matrix here instead of modifying the original matrix.
        Matrix modifiedMatrix = new Matrix(pdfToScreen);
        // Dividing out the external scale keeps shape points in the unscaled view space; for
        // example a scale of 2 halves every mapped coordinate.
        modifiedMatrix.postScale(1.0f / scale, 1.0f / scale);

        List<PointF> newPoints = new ArrayList<>(annotationPoints.size());
        for (PointF point : annotationPoints) {
            PointF screenPoint = new PointF();
            MatrixUtils.mapPointTo(point, screenPoint, modifiedMatrix);
            newPoints.add(screenPoint);
        }

        final List<PointF> currentPoints = shape.getPoints();

        boolean needsRedraw = false;
        // A shape with fewer than two points is always replaced, even when the lists compare
        // equal, so a half-built shape takes on the model's points.
        if (currentPoints.size() < 2 || !newPoints.equals(currentPoints)) {
            // Update the points from the model and redraw the shape.
            shape.replacePoints(newPoints);
            if (isMoving) {
                shape.finish();
            }
            needsRedraw = true;
        }

        return needsRedraw;
    }

    @Override
    public void onMove(@NonNull PointF impactPointOnScreen, @NonNull Matrix pdfToScreen, float scale) {
        // Dirty the points hash to force the points to be rewritten again.
        pointsHash = 0;
        super.onMove(impactPointOnScreen, pdfToScreen, scale);
    }

    @Override
    public boolean updateFromAnnotation(@NonNull Annotation annotation, @NonNull Matrix matrix, float scale, boolean isMoving) {
        boolean needsRedraw = super.updateFromAnnotation(annotation, matrix, scale, isMoving);
        boolean pointsNeedRedraw = updatePointsFrom(annotation, matrix, scale, isMoving);
        // A non-short-circuit OR is used here, but both updates have already run on the lines
        // above regardless.
        return pointsNeedRedraw | needsRedraw;
    }

    @NonNull
    public List<PointF> getTransformedPoints(@NonNull Matrix pdfToScreen, float scale) {
        List<PointF> points = new ArrayList<>(shape.getPoints().size());
        for (PointF point : shape.getPoints()) {
            // Maps each shape point back into annotation coordinates.
            points.add(MatrixUtils.mapPointScaled(point, pdfToScreen, scale));
        }
        return points;
    }

    public boolean matchesStyle(
            @ColorInt int strokeColor,
            @ColorInt int fillColor,
            float strokeWidth,
            @NonNull BorderStyle borderStyle,
            @NonNull BorderEffect borderEffect,
            float borderIntensity,
            @Nullable List<Integer> borderDashArray,
            float opacity,
            @Nullable Pair<LineEndType, LineEndType> lineEnds) {
        // Line ends are ignored here; subclasses with line ends add that check. Opacity matches if
        // either the stroke or fill opacity equals it.
        return shape.getColor() == strokeColor
            && shape.getFillColor() == fillColor
            && shape.getStrokeWidth() == strokeWidth
            && shape.getBorderStyle() == borderStyle
            && shape.getBorderEffect() == borderEffect
            && shape.getBorderIntensity() == borderIntensity
            && Objects.equals(shape.getDashArray(), borderDashArray)
            && (shape.getOpacity() == opacity || shape.getFillOpacity() == opacity);
    }
}
