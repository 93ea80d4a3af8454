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
import com.pspdfkit.internal.annotations.shapes.BaseLineShape;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Line-based shape adapter. It keeps a hash of the last copied PDF points so repeated
 * setAnnotation calls skip the point conversion.
 */
public class BaseLineAnnotationShape<ShapeDelegate extends BaseLineShape> extends BorderAnnotationShape<ShapeDelegate> {

    private int annotationPointsHashCode;

    public BaseLineAnnotationShape(@NonNull final ShapeDelegate shape) {
        super(shape);
    }

    @Override
    public void addPoint(@NonNull final PointF point, @NonNull final Matrix pdfToViewTransformation, final float currentZoom) {
        // Resetting the hash makes the next setAnnotation reload the points even if the annotation
        // is unchanged, because the drawn points now differ from it.
        annotationPointsHashCode = 0;
        super.addPoint(point, pdfToViewTransformation, currentZoom);
    }

    @Override
    public boolean setAnnotation(@NonNull Annotation annotation, @NonNull Matrix viewToPdfMatrix, float currentZoom, boolean finish) {
        final boolean superHasChanged = super.setAnnotation(annotation, viewToPdfMatrix, currentZoom, finish);
        final boolean pointsHaveChanged = setAnnotationPoints(annotation, viewToPdfMatrix, currentZoom, finish);
        // The non-short-circuit | makes sure both updates always run.
        return superHasChanged | pointsHaveChanged;
    }

    private boolean setAnnotationPoints(@NonNull Annotation annotation, @NonNull Matrix viewToPdfMatrix, float currentZoom, boolean finish) {
        boolean annotationHasChanged = false;

        // Update points. Check to see if coordinates have changed.
        final List<PointF> currentPdfPoints = PresentationUtils.getPoints(annotation);
        final int newAnnotationHashCode = currentPdfPoints.hashCode();
        // Equal hashes are taken to mean unchanged points. A hash collision would skip an update.
        // A hash of 0 matches the reset value, so such point lists are always skipped.
        if (annotationPointsHashCode == newAnnotationHashCode) {
            // Points haven't changed, no need to continue computing.
            return false;
        }
        annotationPointsHashCode = newAnnotationHashCode;

        // Remove the zoom from the matrix, so the points are converted to unzoomed view coordinates.
        Matrix pdfToViewWithoutZoomMatrix = new Matrix(viewToPdfMatrix);
        // For example, at zoom 2 the matrix is post-scaled by 0.5, so the points match the
        // unzoomed coordinates that drawing scales up later.
        float unzoomScale = 1f / currentZoom;
        pdfToViewWithoutZoomMatrix.postScale(unzoomScale, unzoomScale);


        // Transform the points to view coordinates.
        final List<PointF> points = new ArrayList<>(currentPdfPoints.size());
        for (PointF pdfPoint : currentPdfPoints) {
            final PointF viewPoint = new PointF();
            TransformationUtils.convertPdfPointToViewPoint(pdfPoint, viewPoint, pdfToViewWithoutZoomMatrix);
            points.add(viewPoint);
        }

        // Set the points.
        final List<PointF> currentPoints = drawingShape.getPoints();
        // Fewer than two current points means the shape is not yet a line, so it is always
        // replaced.
        if (currentPoints.size() < 2 || !points.equals(currentPoints)) {
            drawingShape.setPoints(points);
            // finish only runs when the points were replaced. An unchanged shape is not finished
            // again.
            if (finish) {
                drawingShape.finish();
            }
            annotationHasChanged = true;
        }

        return annotationHasChanged;
    }

    /**
     * Get the points converted to PDF coordinates.
     *
     * @param viewToPdfMatrix The matrix used to convert from view to PDF coordinates.
     * @param currentZoom The current zoom in the document.
     * @return List of points in pdf coordinates.
     */
    @NonNull
    public List<PointF> getPointsInPdfCoordinates(@NonNull Matrix viewToPdfMatrix, float currentZoom) {
        final List<PointF> pdfPoints = new ArrayList<>(drawingShape.getPoints().size());
        for (PointF viewPoint : drawingShape.getPoints()) {
            pdfPoints.add(TransformationUtils.getUnscaledViewPointAsPdfPoint(viewPoint, viewToPdfMatrix, currentZoom));
        }
        return pdfPoints;
    }

    public int getNumberOfPoints() {
        return drawingShape.getPoints().size();
    }

    public final void setTouching(boolean touching) {
        drawingShape.setTouching(touching);
    }

    public final void removeLastPoint() {
        drawingShape.removeLastPoint();
    }

    /**
     * Provides access to the first point of the shape.
     */
    public final PointF getFirstPoint() {
        if (!drawingShape.getPoints().isEmpty()) {
            return drawingShape.getPoints().get(0);
        }
        return null;
    }

    /**
     * This allows us to retrieve the current end of the line. This won't return the `touch point` if
     * the user is currently moving around the screen.
     */
    public final PointF getLastPoint() {
        if (drawingShape.getPoints().isEmpty()) {
            return null;
        }
        // Return the first, if there are at most two points.
        if (drawingShape.getPoints().size() > 2) {
            // While drawing, the last point is the moving touch point, so the one before it is the
            // settled end. With two points or fewer the first point is returned.
            return drawingShape.getPoints().get(drawingShape.getPoints().size() - 2);
        } else {
            return drawingShape.getPoints().get(0);
        }
    }

    public List<PointF> getPoints() {
        return drawingShape.getPoints();
    }

    public final void finish() {
        drawingShape.finish();
    }

    public boolean hasProperties(
            @ColorInt int borderColor,
            @ColorInt int fillColor,
            float lineWidth,
            @NonNull BorderStyle borderStyle,
            @NonNull BorderEffect borderEffect,
            float borderEffectIntensity,
            @Nullable List<Integer> borderDashArray,
            float alpha,
            @Nullable Pair<LineEndType, LineEndType> lineEnds) {
        // Alpha matches if either stroke or fill alpha equals it. The line end values are not
        // compared.
        return drawingShape.getColor() == borderColor && drawingShape.getFillColor() == fillColor && drawingShape.getStrokeWidth() == lineWidth
                && drawingShape.getBorderStyle() == borderStyle && drawingShape.getBorderEffect() == borderEffect
                && drawingShape.getBorderEffectIntensity() == borderEffectIntensity
                && Objects.equals(drawingShape.getDashArray(), borderDashArray)
                && (drawingShape.getStrokeAlpha() == alpha || drawingShape.getFillAlpha() == alpha);
    }
}
