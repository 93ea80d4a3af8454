package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.utilities.measurements.MeasurementHelpersKt;
import com.pspdfkit.internal.utilities.measurements.MeasurementLabelValue;
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseLineShape extends BorderShape {

    @NonNull protected final List<PointF> points = new ArrayList<>();

    private boolean isTouching = false;
    private boolean isFinished = false;

    private float minimumValidLineLength = 1f;

    public BaseLineShape(@ColorInt int color, @ColorInt int fillColor, @FloatRange float strokeWidth, @FloatRange float alpha, @NonNull BorderStylePreset borderStylePreset) {
        super(color, fillColor, strokeWidth, alpha, borderStylePreset);
    }

    @Override
    public void addPoint(@NonNull PointF point, @NonNull Matrix pdfToViewTransformation, float pageScale) {

        // While touching, once two points exist the last point is moved in place rather than
        // appended, so a drag keeps the point count fixed. The stored PointF is mutated, not
        // replaced.
        if (isTouching && points.size() >= 2) {
            points.get(points.size() - 1).set(point.x, point.y);
        } else {
            // The caller's PointF is stored by reference, so later changes to it by the caller
            // change this shape.
            points.add(point);
        }
        updateMeasurementValueText();
    }

    @Override
    public boolean shouldDraw() {
        return points.size() >= 2 && super.shouldDraw();
    }

    public void removeLastPoint() {
        if (!points.isEmpty()) {
            points.remove(points.size() - 1);
        }
    }

    /**
     * Sets the points for this shape, replacing the current points.
     *
     * @param points The new points.
     */
    public void setPoints(@NonNull PointF... points) {
        setPoints(Arrays.asList(points));
    }

    @NonNull
    public List<PointF> getPoints() {
        // Returns the live backing list; changes made through it bypass
        // updateMeasurementValueText.
        return points;
    }

    /**
     * Sets the points for this shape, replacing the current points.
     *
     * @param points The new points.
     */
    public void setPoints(@NonNull List<PointF> points) {
        this.points.clear();
        this.points.addAll(points);
        updateMeasurementValueText();
    }

    /**
     * Finishes the shape.
     */
    public void finish() {
        // Clearing touching here means any later addPoint appends a new point instead of moving
        // the last one.
        isTouching = false;
        isFinished = true;

        setDrawingProgress(DrawingProgress.DONE);
        showMeasurementText(true);
    }

    /**
     * Returns the status of the shape's drawing.
     *
     * @return {@code true} if the shape has been finished, {@code false} otherwise.
     */
    public boolean isFinished() {
        return isFinished;
    }

    public void setTouching(boolean touching) {
        isTouching = touching;
    }

    @Override
    public boolean isShapeValid() {
        // Only the first two points are checked, so for shapes with more points later segments do
        // not affect validity.
        if (points.size() < 2) {
            return false;
        }

        // The line is valid if its first two points are at least the minimum length apart on either axis.
        return !(Math.abs(points.get(0).x - points.get(1).x) < minimumValidLineLength)
                || !(Math.abs(points.get(0).y - points.get(1).y) < minimumValidLineLength);
    }

    @Override
    public void updateMeasurementValueText() {
        // Skipped until a page scale has been set, because currentPageScale starts at
        // COORDINATE_NOT_SET (-1). A null label leaves the previous text unchanged.
        if (measurementProperties != null && currentPageScale > 0) {
            final MeasurementLabelValue labelValue = MeasurementHelpersKt.viewPointsToMeasurementLabelValue(
                    measurementProperties, currentPageScale, points, pdfPointsToPageViewTransformation);
            if (labelValue != null) {
                measurementDisplayText = labelValue.getLabel();
            }
        }
    }
}
