package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.utilities.measurements.MeasurementLabelValue;
import com.pspdfkit.internal.utilities.measurements.MeasurementsKt;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shape built from an ordered list of points, such as a polyline, with optional measurement label
 * updates after each change.
 */
public abstract class MultiPointShape extends BorderedShape {
    @NonNull
    protected final List<PointF> points = new ArrayList<>();

    /** Whether the last point is currently updated by the move callback instead of adding new points. */
    private boolean dragging = false;
    /** Whether this shape was marked as finished via {@link #finish()}. */
    private boolean finished = false;

    /** Minimum distance between the first two points. */
    private float tolerance = 1.0f;

    public MultiPointShape(
        @ColorInt int color,
        @ColorInt int fillColor,
        @FloatRange float strokeWidth,
        @FloatRange float fillOpacity,
        @NonNull BorderStylePreset borderStylePreset) {
        super(color, fillColor, strokeWidth, fillOpacity, borderStylePreset);
    }

    public boolean isMarkedFinished() {
        return finished;
    }

    public void removeLastPoint() {
        if (!points.isEmpty()) {
            points.remove(points.size() - 1);
        }
    }

    @Override
    public void onMove(@NonNull PointF point, @NonNull Matrix transform, float scale) {
        // Dragging only replaces the last point once at least two exist; otherwise the first two
        // points are still added normally.
        if (dragging && points.size() >= 2) {
            // While dragging, the last point follows the pointer instead of adding a new one.
            points.get(points.size() - 1).set(point);
        } else {
            // The passed PointF is stored by reference, not copied.
            points.add(point);
        }

        onMeasurementChanged();
    }

    /**
     * The list passed in is copied element by element, but the PointF objects are shared.
     */
    public void replacePoints(@NonNull List<PointF> points) {
        this.points.clear();
        this.points.addAll(points);
        onMeasurementChanged();
    }

    @Override
    public boolean isDrawable() {
        return points.size() >= 2 && super.isDrawable();
    }

    @Override
    public void onMeasurementChanged() {
        // Labels are recomputed only when a measurement is set and a positive scale has arrived
        // from hitTest; the initial scale of -1 skips this.
        if (measurement != null && scale > 0) {
            final MeasurementLabelValue result = MeasurementsKt.calculateFromViewPoints(measurement, scale, points, transform);
            // A null result keeps the previous label.
            if (result != null) {
                label = result.getLabel();
            }
        }
    }

    /**
     * Clears dragging so later moves append points again, and makes the label text visible.
     */
    public void finish() {
        dragging = false;
        finished = true;
        setState(DrawState.DONE);
        setTextVisible(true);
    }

    /** Returns the current list of points. Note that this list is modifiable. */
    @NonNull
    public List<PointF> getPoints() {
        return points;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public void setPoints(@NonNull PointF... configurePoints) {
        replacePoints(Arrays.asList(configurePoints));
    }

    @Override
    public boolean isFinished() {
        // Finished once the first two points differ by at least tolerance on either axis. For
        // example, (0,0) and (0.5,2) counts as finished because y differs by 2.
        return points.size() >= 2 && (!(Math.abs(points.get(0).x - points.get(1).x) < tolerance)
            || !(Math.abs(points.get(0).y - points.get(1).y) < tolerance));
    }
}
