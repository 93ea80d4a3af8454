package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Interface for drawable shapes.
 */
public interface ShapeDrawable {
    /**
     * Shape can be in several states.
     */
    enum DrawState {
        /**
         *  Just created shape that is in progress of editing via touch.
         */
        IN_PROGRESS,
        /**
         * Finished editing shape that can be further manipulated.
         */
        DONE,
        /**
         * Final shape during rendering.
         */
        RENDERED
    }

    /**
     * Verify if shape is correctly initialized and is ready for drawing. We should avoid adding shapes that are missing some points.
     *
     * @return True if the initial drawing was finished, so we know the shape will be drawn correctly.
     */
    boolean isFinished();

    /**
     * Used to hide the shape on the user interface. Typically when hidden, then a new point will set
     * the initial position of the shape and will show there the shape again.
     */
    void hide();

    /**
     * Used to move the last point of the shape.
     * @param point Target point.
     * @param transform Transformation matrix.
     * @param scale Scale used.
     */
    void onMove(@NonNull PointF point, @NonNull Matrix transform, float scale);

    /**
     * Drawing using initial points.
     *
     * @param canvas      Where the shape will be drawn.
     * @param borderPaint Paint used to draw filled the contour of the shape.
     * @param fillPaint   Paint used to add fill to the shape. May be null.
     */
    void drawPreview(@NonNull Canvas canvas, @NonNull Paint borderPaint, @Nullable Paint fillPaint);

    /**
     * Decoration drawing when used shape is selected.
     *
     * @param canvas     Where the shape will be drawn.
     * @param handlePaint Paint used to draw the handle contour. Handles include the circles that appears on top of points.
     * @param handleFillPaint Paint used to draw the handle fill. May be null.
     */
    void drawHandle(@NonNull Canvas canvas, @NonNull Paint handlePaint, @Nullable Paint handleFillPaint);

    /**
     * Shape can be in various states. Use drawing paint flags based on its current state. This has a similar meaning as isFinished().
     *
     * @return State from enum type.
     */
    @NonNull
    DrawState getState();

    /**
     * Hit test for the shape. Use normalized point from canvas and expanded area using surounding normalized values.
     *
     * @param scale     Relative scale from canvas to view.
     * @param transform Transformation from view to canvas.
     * @return True if the point was found within the shape - just near it.
     */
    boolean hitTest(float scale, @NonNull Matrix transform);

    /**
     * State changed handler.
     * @param newState New set state.
     */
    void setState(@NonNull DrawState newState);
}
