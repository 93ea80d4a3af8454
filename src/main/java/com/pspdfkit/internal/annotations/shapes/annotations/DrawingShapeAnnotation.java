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
 * Delegate class which provides default implementations for the default interface methods for the {@link ShapeAnnotationDelegate}
 * interface.
 *
 * @param <DrawingShape> the default generic shape type.
 */
public class DrawingShapeAnnotation<DrawingShape extends BaseShape> implements ShapeAnnotationDelegate {

    @NonNull protected final DrawingShape shape;

    /**
     * All delegated calls go to this shape, so one delegate stays bound to a single shape for its
     * lifetime.
     */
    public DrawingShapeAnnotation(@NonNull DrawingShape shape) {
        this.shape = shape;
    }

    @NonNull
    @Override
    public DrawState getState() {
        return shape.getState();
    }

    @Nullable
    @Override
    public String getContents() {
        return shape.getLabel();
    }

    @Override
    public void setState(@NonNull DrawState state) {
        shape.setState(state);
    }

    @Override
    public void hide() {
        shape.hide();
    }

    @Override
    public boolean isFinished() {
        return shape.isFinished();
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix matrix, float scale) {
        // No default implementation provided.
        return null;
    }

    /**
     * Copies the model's styling into the shape and reports whether anything changed, so callers
     * can skip a redraw when nothing differs.
     */
    @Override
    public boolean updateFromAnnotation(@NonNull Annotation annotation, @NonNull Matrix matrix, float scale, boolean isMoving) {
        int annotationColor = annotation.getColor();
        int shapeColor = shape.getColor();
        boolean changed = false;

        if (shapeColor != annotationColor) {
            // Update color from the model.
            shape.setColor(annotationColor);
            changed = true;
        }
        int annotationFillColor = annotation.getFillColor();
        if (shape.getFillColor() != annotationFillColor) {
            // Update fill color from the model.
            shape.setFillColor(annotationFillColor);
            changed = true;
        }

        // Ink annotations keep their stroke in the line width rather than the border width, so the
        // width is read through getStrokeWidth.
        if (shape.getStrokeWidth() != getStrokeWidth(annotation)) {
            // Update stroke width from the model.
            shape.setStrokeWidth(getStrokeWidth(annotation));
            changed = true;
        }

        // Update opacity levels from the model.
        changed = shape.setOpacity(annotation.getAlpha(), annotation.getFillAlpha()) || changed;

        return changed;
    }

    @Override
    public boolean writeToAnnotation(@NonNull Annotation annotation, @NonNull Matrix matrix, float scale) {
        // Styling carries no coordinates, so the base class ignores the matrix and scale;
        // subclasses that write points override this overload.
        return writeToAnnotation(annotation);
    }

    /**
     * Writes the shape's styling back into the annotation and returns true if any setter was
     * called; points and geometry are not written here.
     */
    public boolean writeToAnnotation(@NonNull Annotation annotation) {
        int shapeColor = shape.getColor();
        int annotationColor = annotation.getColor();
        boolean changed = false;

        if (shapeColor != annotationColor) {
            // Update the annotation from the shape.
            annotation.setColor(shape.getColor());
            changed = true;
        }
        if (shape.getFillColor() != annotation.getFillColor()) {
            // Update the fill color from the shape.
            annotation.setFillColor(shape.getFillColor());
            changed = true;
        }
        if (shape.getOpacity() != annotation.getAlpha()) {
            // Update the annotation from the shape.
            annotation.setAlpha(shape.getOpacity());
            changed = true;
        }
        if (shape.getFillOpacity() != annotation.getFillAlpha()) {
            // Update the annotation from the shape.
            annotation.setFillAlpha(shape.getFillOpacity());
            changed = true;
        }
        // The stroke width is always written as border width, even for ink annotations, whose
        // width getStrokeWidth reads from the line width.
        if (shape.getStrokeWidth() != annotation.getBorderWidth()) {
            // Update the annotation from the shape.
            annotation.setBorderWidth(shape.getStrokeWidth());
            changed = true;
        }

        return changed;
    }

    private float getStrokeWidth(@NonNull Annotation annotation) {
        return annotation.getType() == AnnotationType.INK ? ((InkAnnotation) annotation).getLineWidth() : annotation.getBorderWidth();
    }

    @Override
    public final void drawPreview(@NonNull Canvas canvas, @NonNull Paint paint, @Nullable Paint highlightPaint) {
        shape.drawPreview(canvas, paint, highlightPaint);
    }

    @Override
    public final void drawHandle(@NonNull Canvas canvas, @NonNull Paint paint, @Nullable Paint handleBorderPaint) {
        shape.drawHandle(canvas, paint, handleBorderPaint);
    }

    /**
     * Subclasses override this to dirty cached state before the shape is moved.
     */
    @Override
    public void onMove(@NonNull PointF impactPointOnScreen, @NonNull Matrix pdfToScreen, float scale) {
        shape.onMove(impactPointOnScreen, pdfToScreen, scale);
    }

    @Override
    public boolean updateFromAnnotation(@NonNull Annotation annotation, @NonNull Matrix matrix, float scale) {
        return updateFromAnnotation(annotation, matrix, scale, true);
    }

    @Override
    public boolean hitTest(float viewScaledTolerance, @NonNull Matrix pdfToScreen) {
        return shape.hitTest(viewScaledTolerance, pdfToScreen);
    }

    @Override
    public boolean setShapeEnabled(boolean isShapeEnabled) {
        return shape.setTextVisible(isShapeEnabled);
    }

    @Override
    public void setMeasurements(@NonNull MeasurementProperties measurementProperties) {
        shape.setMeasurement(measurementProperties);
    }

    @Override
    public boolean hasMeasurements() {
        return shape.getMeasurement() != null;
    }
}
