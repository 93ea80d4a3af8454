package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Interface for all shape types.
 */
public interface Shape {
    /** State of drawing progress, i.e. allowing continuous drawing. */
    enum DrawingProgress {
        /** Shape is in progress of being created. */
        IN_PROGRESS,
        /** Shape is already created and is not longer changed during the drawing session. */
        DONE,
        /** Shape has already been rendered into Bitmap. */
        RENDERED
    }

    /**
     * Add new point to the shape.
     *
     * @param newPoint The new point to add.
     * @param transformationMatrix Transformation matrix between PDF and view coordinates with rotation and other matrix properties.
     * @param radiusPdfUnits The radius around the last point in PDF units within which a new point will "snap" to the last point.
     */
    void addPoint(@NonNull PointF newPoint, @NonNull Matrix transformationMatrix, float radiusPdfUnits);

    /**
     * Draw shape from path on given canvas.
     *
     * @param canvas     Canvas to use.
     * @param strokePaint  Paint to use for stroke mode.
     * @param fillPaint  Paint to use for fill mode.
     */
    void draw(@NonNull Canvas canvas, @NonNull Paint strokePaint, @Nullable Paint fillPaint);

    /**
     * Draw shape in page coordinate space.
     *
     * @param canvas     Canvas to use.
     * @param strokePaint  Paint to use for stroke mode.
     * @param fillPaint  Paint to use for fill mode.
     */
    void drawUnscaled(@NonNull Canvas canvas, @NonNull Paint strokePaint, @Nullable Paint fillPaint);

    /**
     * Hide this shape.
     */
    void hide();

    /**
     * Set the current page scale and transformation matrix.
     *
     * @return true if the scale has changed.
     */
    boolean setCurrentPageScaleAndMatrix(float currentPageScale, @NonNull Matrix pdfPointsToPageViewTransformation);

    /** @return If shapes has valid size to display. If not it needs more points. */
    boolean isShapeValid();

    /**
     * Renderers change this to RENDERED after drawing, and back to DONE when a render is
     * cancelled.
     */
    void setDrawingProgress(@NonNull DrawingProgress drawingProgress);

    /** @return Current drawing progress of the shape. */
    @NonNull
    DrawingProgress getDrawingProgress();
}
