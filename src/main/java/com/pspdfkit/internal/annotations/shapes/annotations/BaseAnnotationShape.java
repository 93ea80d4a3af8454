package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.internal.annotations.shapes.BaseShape;
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties;

/**
 * Adapter that delegates drawing and state to a BaseShape and copies style properties between that
 * shape and an Annotation in both directions.
 */
public class BaseAnnotationShape<DrawingShape extends BaseShape> implements AnnotationShape {

    @NonNull
    protected final DrawingShape drawingShape;

    public BaseAnnotationShape(@NonNull DrawingShape shape) {
        this.drawingShape = shape;
    }

    @Override
    public void addPoint(@NonNull PointF point, @NonNull Matrix viewToPdfMatrix, final float currentZoom) {
        drawingShape.addPoint(point, viewToPdfMatrix, currentZoom);
    }

    @Override
    public boolean setAnnotation(@NonNull Annotation annotation, @NonNull Matrix viewToPdfMatrix, float currentZoom) {
        // Same default as the interface: a full, finished update.
        return setAnnotation(annotation, viewToPdfMatrix, currentZoom, true);
    }

    /**
     * Only properties that differ are written to the shape, so the result tells whether a redraw
     * is needed.
     */
    @Override
    public boolean setAnnotation(@NonNull Annotation annotation, @NonNull Matrix viewToPdfMatrix, float currentZoom, boolean finish) {
        boolean annotationHasChanged = false;

        int annotationColor = annotation.getColor();
        if (drawingShape.getColor() != annotationColor) {
            drawingShape.setColor(annotationColor);
            annotationHasChanged = true;
        }

        int annotationFillColor = annotation.getFillColor();
        if (drawingShape.getFillColor() != annotationFillColor) {
            drawingShape.setFillColor(annotationFillColor);
            annotationHasChanged = true;
        }

        if (drawingShape.getStrokeWidth() != getBorderWidth(annotation)) {
            drawingShape.setStrokeWidth(getBorderWidth(annotation));
            annotationHasChanged = true;
        }

        // Stroke and fill alpha are set together. The shape itself reports whether either changed.
        if (drawingShape.setAlpha(annotation.getAlpha(), annotation.getFillAlpha())) {
            annotationHasChanged = true;
        }

        return annotationHasChanged;
    }

    /**
     * Returns the correct border width based on the annotation type. Ink annotations use their
     * line width.
     *
     * @param annotation Annotation whose width we want to retrieve.
     * @return Width of the annotation.
     */
    private float getBorderWidth(@NonNull Annotation annotation) {
        // The cast is only reached for INK types, where the line width stands in for the border
        // width.
        if (annotation.getType() == AnnotationType.INK) {
            return ((InkAnnotation) annotation).getLineWidth();
        } else {
            return annotation.getBorderWidth();
        }
    }

    @Override
    public final void draw(@NonNull Canvas canvas, @NonNull Paint linePaint, @Nullable Paint fillPaint) {
        drawingShape.draw(canvas, linePaint, fillPaint);
    }

    @Override
    public final void drawUnscaled(@NonNull Canvas canvas, @NonNull Paint linePaint, @Nullable Paint fillPaint) {
        drawingShape.drawUnscaled(canvas, linePaint, fillPaint);
    }

    @Override
    public boolean isShapeValid() {
        return drawingShape.isShapeValid();
    }

    @Override
    public void hide() {
        drawingShape.hide();
    }

    @Override
    public @NonNull DrawingProgress getDrawingProgress() {
        return drawingShape.getDrawingProgress();
    }

    @Override
    public void setDrawingProgress(@NonNull DrawingProgress drawingProgress) {
        drawingShape.setDrawingProgress(drawingProgress);
    }

    @Override
    public boolean isMeasurement() {
        return drawingShape.getMeasurementProperties() != null;
    }

    @Override
    public @Nullable String getMeasurementText() {
        return drawingShape.getMeasurementValueText();
    }

    @Override
    public boolean showMeasurementText(boolean show) {
        return drawingShape.showMeasurementText(show);
    }

    @Override
    public void setMeasurementProperties(@NonNull MeasurementProperties measurementProperties) {
        drawingShape.setMeasurementProperties(measurementProperties);
    }

    @Override
    public boolean setCurrentPageScaleAndMatrix(float currentPageScale, @NonNull Matrix pdfPointsToPageViewTransformation) {
        return drawingShape.setCurrentPageScaleAndMatrix(currentPageScale, pdfPointsToPageViewTransformation);
    }

    @Override
    public boolean applyToAnnotation(@NonNull Annotation annotation, @NonNull Matrix viewToPdfMatrix, float currentZoom) {
        return updateAnnotationProperties(annotation);
    }

    /**
     * Update all changed properties of an {@link Annotation}.
     *
     * @param annotation The annotation we want to update with any changed property.
     * @return True if the annotation has changed.
     */
    public boolean updateAnnotationProperties(@NonNull final Annotation annotation) {
        boolean annotationHasChanged = false;

        // This is the reverse of setAnnotation. Ink line width is not handled here: the stroke
        // width is always written as the border width.
        if (drawingShape.getColor() != annotation.getColor()) {
            annotation.setColor(drawingShape.getColor());
            annotationHasChanged = true;
        }

        if (drawingShape.getFillColor() != annotation.getFillColor()) {
            annotation.setFillColor(drawingShape.getFillColor());
            annotationHasChanged = true;
        }

        if (drawingShape.getStrokeAlpha() != annotation.getAlpha()) {
            annotation.setAlpha(drawingShape.getStrokeAlpha());
            annotationHasChanged = true;
        }

        if (drawingShape.getFillAlpha() != annotation.getFillAlpha()) {
            annotation.setFillAlpha(drawingShape.getFillAlpha());
            annotationHasChanged = true;
        }

        if (drawingShape.getStrokeWidth() != annotation.getBorderWidth()) {
            annotation.setBorderWidth(drawingShape.getStrokeWidth());
            annotationHasChanged = true;
        }

        return annotationHasChanged;
    }

    @Nullable
    @Override
    public Annotation createAnnotation(final int pageIndex, @NonNull final Matrix viewToPdfMatrix, final float currentZoom) {
        // Should be overridden by shape implementations that create annotations.
        return null;
    }
}
