package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.CircleAnnotation;
import com.pspdfkit.annotations.ShapeAnnotation;
import com.pspdfkit.annotations.SquareAnnotation;
import com.pspdfkit.internal.annotations.shapes.BoundedShape;
import com.pspdfkit.internal.annotations.shapes.CloudyBorderPathFactory;
import com.pspdfkit.internal.annotations.shapes.ShapeDrawable;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.RectUtils;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.utils.EdgeInsets;

/**
 * This class represents the shape annotation for the rectangle / circle shapes. It extends
 * {@link MeasurementShapeAnnotation} and it can write or read its state only to/from
 * the {@link SquareAnnotation} or {@link CircleAnnotation}.
 */
public class RectShapeAnnotation extends MeasurementShapeAnnotation<BoundedShape> {

    /**
     * Creates a new {@link RectShapeAnnotation} instance. This class represents the shape
     * annotation for the rectangle and circle shapes.
     */
    public RectShapeAnnotation(@NonNull BoundedShape.ShapeType shapeType) {
        super(new BoundedShape(shapeType));
    }

    /**
     * Creates a new {@link RectShapeAnnotation} instance. This class represents the shape
     * annotation for the rectangle and circle shapes.
     */
    public RectShapeAnnotation(@NonNull BoundedShape shape) {
        super(shape);
    }

    /**
     * Creates a new {@link RectShapeAnnotation} instance. This class represents the shape
     * annotation for the rectangle and circle shapes.
     */
    public RectShapeAnnotation(@ColorInt int color, @ColorInt int fillColor, float opacity,
                               @FloatRange float lineWidth, @NonNull BorderStylePreset borderStylePreset,
                               @NonNull BoundedShape.ShapeType shapeType) {
        super(new BoundedShape(color, fillColor, opacity, lineWidth, borderStylePreset, shapeType));
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix currentTransformationMatrix,
                                       float zoomLevel) {

        // A shape with zero or negative width or height produces no annotation.
        RectF boundingBox = getBoundsFromShape(currentTransformationMatrix, zoomLevel);
        if (boundingBox == null) {
            return null;
        }

        ShapeAnnotation annotation = null;

        // Only SQUARE and CIRCLE map to an annotation type; any other shape type returns null
        // before anything is written.
        if (shape.getShapeType() == BoundedShape.ShapeType.SQUARE) {
            annotation = new SquareAnnotation(pageIndex, boundingBox);
        } else if (shape.getShapeType() == BoundedShape.ShapeType.CIRCLE) {
            annotation = new CircleAnnotation(pageIndex, boundingBox);
        } else {
            return null;
        }

        // Write the shape attributes to the annotation
        if (writeToAnnotation(annotation)) {
            // Only sync the shape back from the annotation when writing actually changed something.
            updateFromAnnotation(annotation, currentTransformationMatrix, zoomLevel, getState() == ShapeDrawable.DrawState.DONE);
        }

        return annotation;
    }

    @Override
    public boolean writeToAnnotation(@NonNull Annotation annotation, @NonNull Matrix currentTransformationMatrix,
                                     float zoomLevel) {
        // Only SQUARE and CIRCLE are checked against the annotation type; other shape types pass
        // through without a check.
        if (shape.getShapeType() == BoundedShape.ShapeType.SQUARE && !(annotation instanceof SquareAnnotation)) {
            throw new IllegalArgumentException("You need to pass a SquareAnnotation to this shape.");
        }
        if (shape.getShapeType() == BoundedShape.ShapeType.CIRCLE && !(annotation instanceof CircleAnnotation)) {
            throw new IllegalArgumentException("You need to pass a CircleAnnotation to this shape.");
        }

        boolean boundsChanged = false;
        // Calculate the annotation bounds that would fit this shape in the given transformation matrices.
        RectF annotationBounds = getBoundsFromShape(currentTransformationMatrix, zoomLevel);
        // Set the new bounds if they changed.
        if (annotationBounds != null && !RectUtils.rectsAlmostEqual(annotationBounds, annotation.getBoundingBox())) {
            annotation.setBoundingBox(annotationBounds);
            boundsChanged = true;
        }

        // The style overload runs even when the bounds have changed.
        return boundsChanged | writeToAnnotation(annotation);
    }

    @Override
    public boolean writeToAnnotation(@NonNull Annotation annotation) {
        boolean hasChanged = super.writeToAnnotation(annotation);

        // Modify edge insets depending on the border effect intensity.
        if (annotation.getBorderEffect() == BorderEffect.CLOUDY && annotation.getBorderEffectIntensity() > 0) {
            // The cloudy border adds the same inset on all four sides, derived from the intensity.
            // Intensity 0 or a non-cloudy border leaves the existing insets unchanged.
            float edgeInsets = CloudyBorderPathFactory.getArcRadius(annotation.getBorderEffectIntensity());
            EdgeInsets newEdgeInsets = new EdgeInsets(edgeInsets, edgeInsets, edgeInsets, edgeInsets);
            if (!newEdgeInsets.equals(annotation.getInternal().getEdgeInsets())) {
                annotation.getInternal().setEdgeInsets(newEdgeInsets);
                hasChanged = true;
            }
        }

        return hasChanged;
    }

    @Override
    public boolean updateFromAnnotation(@NonNull Annotation annotation, @NonNull Matrix currentTransformationMatrix,
                                        float zoomLevel, boolean wasReset) {

        // Inverse of getBoundsFromShape: the page matrix is applied, then the result is divided by
        // zoom. For example, at zoom 2 a mapped edge at 200 becomes 100.
        Matrix reverseMatrix = new Matrix(currentTransformationMatrix);
        final float inverse = 1.0f / zoomLevel;
        reverseMatrix.postScale(inverse, inverse);

        boolean boundsChanged = false;
        // Calculate the rectangle that we need to draw.
        RectF pdfRect = annotation.getBoundingBox();
        RectF origRectF = new RectF();
        MatrixUtils.mapRectTo(pdfRect, origRectF, reverseMatrix);

        // Set the new bounds if the annotation's measurement changed.
        if (!RectUtils.rectsAlmostEqual(origRectF, shape.getShapeBounds())) {
            shape.setBounds(origRectF);
            // Only a reset sync marks the shape DONE; a plain bounds update keeps the current
            // state.
            if (wasReset) {
                setState(ShapeDrawable.DrawState.DONE);
            }
            boundsChanged = true;
        }

        // The base sync always runs, even when the bounds changed.
        return boundsChanged | super.updateFromAnnotation(annotation, currentTransformationMatrix, zoomLevel, wasReset);
    }

    /**
     * Returns bounds of the current shape annotation in the given transformation matrices.
     *
     * @param currentTransformationMatrix The transformation matrix to be applied to the shape before calculation.
     * @param zoomLevel                   The zoom level to be applied to the shape before calculation.
     * @return The bounds of the shape as the {@link RectF} object or null if the shape bounds are empty.
     */
    @Nullable
    private RectF getBoundsFromShape(@NonNull Matrix currentTransformationMatrix, float zoomLevel) {
        RectF shapeBounds = shape.getShapeBounds();
        // A degenerate or inverted rectangle is rejected here, so callers never get empty bounds.
        if (shapeBounds.width() <= 0 || shapeBounds.height() <= 0) {
            return null;
        }

        // Scale the shape bounds by the zoom level.
        RectF transformedBounds = new RectF(shapeBounds);
        transformedBounds.left *= zoomLevel;
        transformedBounds.right *= zoomLevel;
        transformedBounds.top *= zoomLevel;
        transformedBounds.bottom *= zoomLevel;

        // Map the scaled bounds back through the inverted transformation matrix.
        RectF annotationBounds = new RectF();

        MatrixUtils.invertMapRectTo(transformedBounds, annotationBounds, currentTransformationMatrix);
        return annotationBounds;
    }
}
