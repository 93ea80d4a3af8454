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
 * Utility class for drawing and handling resize guides.
 */
public class ResizeGuideRenderer {

    @FloatRange
    private final float gapSize;
    @FloatRange
    private final float snapAllowance;

    @NonNull
    private final Path path = new Path();
    @NonNull
    private final Paint paint;

    public ResizeGuideRenderer(@NonNull PdfConfiguration configuration) {
        GuideThemeConfig guideThemeConfig = PdfThemeConfigurations.getAnnotationThemeConfiguration();

        snapAllowance = configuration.getResizeGuideSnapAllowance();
        gapSize = guideThemeConfig.padding;

        paint = new Paint();
        paint.setColor(guideThemeConfig.color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(guideThemeConfig.strokeWidth);

        // Interval values come straight from the configuration into the dash pattern, with no
        // phase offset.
        final int dashIntervalCount = configuration.getGuideLineIntervals().size();
        float[] dashes = new float[dashIntervalCount];
        for (int i = 0; i < dashIntervalCount; i++) {
            dashes[i] = configuration.getGuideLineIntervals().get(i);
        }

        paint.setPathEffect(new DashPathEffect(dashes, 0));
    }

    public void reset() {
        path.reset();
    }

    @NonNull
    public PointF snapToGuide(float originX, float originY,
                              @NonNull PointF destination, float currentZoomScale) {

        // The allowance is configured in screen units, so dividing by the zoom scale gives page
        // units; at zoom 2 an allowance of 10 becomes 5.
        final float guideAllowanceInPage = snapAllowance / currentZoomScale;
        // If the allowance is zero, we don't have to do anything.
        if (guideAllowanceInPage == 0) {
            return destination;
        }

        float diffX = destination.x - originX;
        float diffY = destination.y - originY;
        // Within the allowance when the absolute offsets differ by less than it; with allowance 5,
        // offsets (30, -27) qualify and snap to (30, -30).
        boolean slopeIs45Degrees = Math.abs(Math.abs(diffX) - Math.abs(diffY)) < guideAllowanceInPage;
        if (slopeIs45Degrees) {
            float maxAbsDiff = Math.max(Math.abs(diffX), Math.abs(diffY));
            // A zero offset takes the negative sign, so offsets (3, 0) with allowance 5 snap to
            // (3, -3).
            float newDiffX = maxAbsDiff * (diffX > 0 ? 1 : -1);
            float newDiffY = maxAbsDiff * (diffY > 0 ? 1 : -1);
            // The passed point is modified in place and also returned, so callers holding it see
            // the snapped value.
            destination.x = originX + newDiffX;
            destination.y = originY + newDiffY;
            updatePath(originX, originY, destination.x, destination.y, currentZoomScale);
        } else {
            // We are not on the 45 degree slope.
            path.reset();
        }
        return destination;
    }

    private void updatePath(float originX, float originY, float destinationX, float destinationY, float currentZoomScale) {
        // The padding is in screen units too and is scaled into page units the same way as the
        // allowance.
        float scaledGap = gapSize / currentZoomScale;
        // Extend the guide line by the scaled gap beyond both of its ends.
        if (scaledGap > 0) {
            // Sign follows the line's direction on each axis so both ends move outward; equal
            // coordinates count as decreasing.
            float origin_len = (originX < destinationX ? 1.0f : -1.0f) * scaledGap;
            originX -= origin_len;
            destinationX += origin_len;

            origin_len = (originY < destinationY ? 1.0f : -1.0f) * scaledGap;
            originY -= origin_len;
            destinationY += origin_len;
        }
        path.reset();
        path.moveTo(originX, originY);
        path.lineTo(destinationX, destinationY);
    }

    public void draw(@NonNull Canvas canvas) {
        // Skips drawing when no guide is active, which is the state after construction, reset, or
        // an off-diagonal drag.
        if (path.isEmpty()) return;
        canvas.drawPath(path, paint);
    }
}
