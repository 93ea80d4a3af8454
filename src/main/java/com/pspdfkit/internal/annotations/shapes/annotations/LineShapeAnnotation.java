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
import com.pspdfkit.internal.annotations.shapes.LineShape;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.List;
import java.util.Objects;

/**
 * This class represents the shape annotation for the simple line shape. It extends
 * {@link PolylineShapeAnnotation} and it can write or read its state only to/from
 * the {@link LineAnnotation}.
 */
public class LineShapeAnnotation extends PolylineShapeAnnotation<LineShape> {

    public LineShapeAnnotation() {
        super(new LineShape());
    }

    /**
     * Creates a new {@link LineShapeAnnotation} instance. This class represents the shape
     * annotation for the line shape.
     */
    public LineShapeAnnotation(@ColorInt int color, @ColorInt int fillColor, float opacity,
                               @FloatRange float lineWidth, @NonNull BorderStylePreset borderStylePreset,
                               @NonNull Pair lineEnds) {
        super(new LineShape(color, fillColor, opacity, lineWidth, borderStylePreset, lineEnds));
    }

    /**
     * Creates a new {@link LineShapeAnnotation} instance. This class represents the shape
     * annotation for the line shape.
     */
    public LineShapeAnnotation(@NonNull LineShape shape) {
        super(shape);
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix currentTransformationMatrix,
                                       float zoomLevel) {

        // Both endpoints come from the first two transformed points; with fewer than two points,
        // no annotation is created.
        final PointF firstPoint = getFirstPoint(currentTransformationMatrix, zoomLevel);
        final PointF secondPoint = getSecondPoint(currentTransformationMatrix, zoomLevel);

        if (firstPoint == null || secondPoint == null) {
            return null;
        }

        final LineAnnotation lineAnnotation = createLineAnnotation(pageIndex, firstPoint, secondPoint);
        // Only the style overload is called here, because the points were already passed to the
        // constructor.
        writeToAnnotation(lineAnnotation);

        return lineAnnotation;
    }

    @Override
    public boolean writeToAnnotation(@NonNull Annotation annotation, @NonNull Matrix currentTransformationMatrix,
                                     float zoomLevel) {
        if (!(annotation instanceof LineAnnotation)) {
            throw new IllegalArgumentException("You need to pass a LineAnnotation to this shape.");
        }

        LineAnnotation lineAnnotation = (LineAnnotation) annotation;
        final PointF firstPoint = getFirstPoint(currentTransformationMatrix, zoomLevel);
        final PointF secondPoint = getSecondPoint(currentTransformationMatrix, zoomLevel);

        boolean hasChanges = false;

        // With fewer than two points, neither the points nor the style attributes are written, and
        // no change is reported.
        if (firstPoint != null && secondPoint != null) {
            android.util.Pair<PointF, PointF> coordinates = lineAnnotation.getPoints();

            // Each endpoint is compared separately, so only a real move calls setPoints and counts
            // as a change.
            if (!Objects.equals(coordinates.first, firstPoint) || !Objects.equals(coordinates.second, secondPoint)) {
                lineAnnotation.setPoints(firstPoint, secondPoint);
                hasChanges = true;
            }
        } else {
            return false;
        }

        // The non-short-circuit OR makes sure the style attributes are always written, even when
        // the points have already changed.
        return hasChanges | writeToAnnotation(annotation);
    }

    /**
     * Returns the coordinates of the first point of the line shape annotation.
     *
     * @param currentTransformationMatrix The transformation matrix of the shape annotation it is currently drawn in.
     * @param zoomLevel                   The current zoom level it is drawn in.
     * @return The {@link PointF} holding the coordinates, null if there are less than two points.
     */
    @Nullable
    private PointF getFirstPoint(@NonNull Matrix currentTransformationMatrix, float zoomLevel) {
        // Each of the two point getters recomputes the full transformed list; writing one
        // annotation therefore transforms the points four times.
        List<PointF> points = getTransformedPoints(currentTransformationMatrix, zoomLevel);
        if (points.size() < 2) {
            return null;
        }

        return points.get(0);
    }

    /**
     * Returns the coordinates of the second point of the line shape annotation.
     *
     * @param currentTransformationMatrix The transformation matrix of the shape annotation it is currently drawn in.
     * @param zoomLevel                   The current zoom level it is drawn in.
     * @return The {@link PointF} holding the coordinates, null if there are less than two points.
     */
    @Nullable
    private PointF getSecondPoint(@NonNull Matrix currentTransformationMatrix, float zoomLevel) {
        List<PointF> points = getTransformedPoints(currentTransformationMatrix, zoomLevel);
        if (points.size() < 2) {
            return null;
        }

        return points.get(1);
    }

    /**
     * Creates a line annotation object for the current shape. Subclasses may override this
     * to create a different instance of the {@link LineAnnotation}.
     *
     * @param pageIndex   The page index the annotation should be created on.
     * @param firstPoint  The position of the first point.
     * @param secondPoint The position of the second point.
     * @return The instance of the {@link LineAnnotation}.
     */
    public LineAnnotation createLineAnnotation(int pageIndex, PointF firstPoint, PointF secondPoint) {
        return new LineAnnotation(pageIndex, firstPoint, secondPoint);
    }
}
