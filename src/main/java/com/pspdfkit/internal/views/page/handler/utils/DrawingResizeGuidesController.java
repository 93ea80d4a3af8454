package com.pspdfkit.internal.views.page.handler.utils;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.configuration.theming.GuideThemeConfig;
import com.pspdfkit.internal.utilities.PdfThemeConfigurations;

/**
 * Snaps a line being drawn onto the 45° diagonal through its start point and keeps the dashed
 * guide path that onDraw renders. All lengths are in page units and are divided by the zoom scale,
 * so they stay the same size on screen.
 */
public class DrawingResizeGuidesController {

    /** This defines how close the touch point has to be to the default shape snapping cases. */
    @FloatRange private final float guideSnapAllowance;

    /** This defines how much longer the alignment guides should be than the current annotation. */
    @FloatRange private final float guideIncrease;

    /** This path object contains the visible guide lines. */
    @NonNull private final Path guidePath = new Path();

    /** This paint is used to draw the guides within the current annotation scope. */
    @NonNull private final Paint guidePaint;

    public DrawingResizeGuidesController(@NonNull final PdfConfiguration configuration) {
        final GuideThemeConfig themeConfiguration = PdfThemeConfigurations.getAnnotationThemeConfiguration();
        guideSnapAllowance = configuration.getResizeGuideSnapAllowance();
        guideIncrease = themeConfiguration.guideExtension;
        guidePaint = new Paint();
        guidePaint.setColor(themeConfiguration.guideColor);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(themeConfiguration.guideStrokeWidth);
        // DashPathEffect reads the intervals as alternating on and off lengths. Android expects at
        // least two entries and an even count, so the configured list has to provide that.
        final int intervalCount = configuration.getGuideLineIntervals().size();
        final float[] intervalsValues = new float[intervalCount];
        for (int i = 0; i < intervalCount; i++) {
            intervalsValues[i] = configuration.getGuideLineIntervals().get(i);
        }
        guidePaint.setPathEffect(new DashPathEffect(intervalsValues, 0));
    }

    /**
     * Hides all guides that are currently drawn, e.g. when the gesture ends. The next time the #snapToGuides() method is called,
     * only guides that are snapping to the current input point are drawn again.
     */
    public void hideGuides() {
        guidePath.reset();
    }

    /**
     * Snaps the given point to the diagonal alignment guide, if the point is in the snap distance of that guide. Otherwise the
     * point is not modified and no guides are drawn.
     * <p>
     * If the point is in the snap distance of the guide it is modified to snap exactly onto this guide. This sets both the x
     * and y values of the point.
     * <p>
     * Drawn guides take the increase length parameter into account. This parameter describes how much longer the alignment
     * guides should be than the normal path. If it is set to a value greater than 0 guides that are longer than the normal
     * path are drawn, otherwise guides with a length equal to the normal path are drawn.
     *
     * @param fromX The starting x-coordinate of the path which is currently drawn.
     * @param fromY The starting y-coordinate of the path which is currently drawn.
     * @param toPoint The new point of the path which is currently drawn.
     * @param zoomScale The current zoom scale of the view.
     * @return The modified snap point representing an align-point with the guide or the original input point.
     */
    @NonNull
    public PointF snapToGuides(final float fromX, final float fromY, @NonNull final PointF toPoint, float zoomScale) {
        // The allowance is divided by the zoom scale, so the snap distance stays constant on
        // screen. At zoom 2 an allowance of 10 snaps within 5 page units. A zoomScale of 0 would
        // give infinity, and snapping would always happen.
        final float touchSnapAllowance = guideSnapAllowance / zoomScale;
        if (touchSnapAllowance == 0) {
            // Disables the snapping.
            return toPoint;
        }
        final float snapX = toPoint.x - fromX;
        final float snapY = toPoint.y - fromY;

        // The snap triggers when the two offsets differ by less than the allowance. For example,
        // offsets (10, 12) with an allowance of 5 snap to (12, 12).
        if (Math.abs(Math.abs(snapX) - Math.abs(snapY)) < touchSnapAllowance) {
            // Check if we are aligning the guide to a 45° angle and determine which distance is longer.
            final float maxDistance = Math.max(Math.abs(snapX), Math.abs(snapY));

            // Snap the shortest axis to the longer axis and draw the guide line.
            toPoint.x = fromX + (snapX > 0 ? 1 : -1) * maxDistance;
            // A zero offset counts as negative here. A drag that is purely horizontal (snapY == 0)
            // but still within the allowance snaps downward, toward -y.
            toPoint.y = fromY + (snapY > 0 ? 1 : -1) * maxDistance;
            // toPoint is changed in place, and the same object is returned, so callers holding it
            // see the snapped value.
            calculateGuidePath(fromX, fromY, toPoint.x, toPoint.y, zoomScale);
        } else {
            // Clearing the path outside the snap range makes sure a guide from an earlier snap is
            // not left on screen.
            guidePath.reset();
        }
        return toPoint;
    }

    /**
     * Stores the guide as one segment from (fromX, fromY) to (toX, toY). When the increase is
     * positive, the segment is extended past both ends.
     */
    private void calculateGuidePath(
        final float fromX, final float fromY, final float toX, final float toY, float zoomScale) {
        final float increase = guideIncrease / zoomScale;
        float newFromX = fromX;
        float newFromY = fromY;
        float newToX = toX;
        float newToY = toY;
        if (increase > 0) {
            // The increase is applied separately on each axis, so along the diagonal each end
            // grows by increase·√2. With an increase of 4 at zoom 2, each end moves by 2 on both x
            // and y.
            newFromX -= (fromX < toX ? 1 : -1) * increase;
            newToX += (fromX < toX ? 1 : -1) * increase;
            newFromY -= (fromY < toY ? 1 : -1) * increase;
            newToY += (fromY < toY ? 1 : -1) * increase;
        }
        // create local path for this set of points
        guidePath.reset();
        guidePath.moveTo(newFromX, newFromY);
        guidePath.lineTo(newToX, newToY);
    }

    public void onDraw(@NonNull final Canvas canvas) {
        // An empty path means no snap is active, either because of hideGuides or a failed snap, so
        // nothing is drawn.
        if (guidePath.isEmpty()) {
            return;
        }
        canvas.drawPath(guidePath, guidePaint);
    }
}
