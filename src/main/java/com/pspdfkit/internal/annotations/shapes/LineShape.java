package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

/**
 * Line shape with a method for setting the line points.
 */
public class LineShape extends LineEndedShape {

    public LineShape() {
        this(Color.TRANSPARENT, Color.TRANSPARENT, 1, 1, BorderStylePreset.SOLID, Pair.create(LineEndType.NONE, LineEndType.NONE));
    }

    public LineShape(@ColorInt int color, @ColorInt int fillColor, float strokeWidth, @FloatRange float alpha, @NonNull BorderStylePreset borderStylePreset, @NonNull Pair<LineEndType, LineEndType> lineEnds) {
        super(color, fillColor, strokeWidth, alpha, borderStylePreset, lineEnds);
    }

    /**
     * Set line's points.
     *
     * @param x1 X value of first point.
     * @param y1 Y value of first point.
     * @param x2 X value of second point.
     * @param y2 Y value of second point.
     */
    public void setPoints(float x1, float y1, float x2, float y2) {
        setPoints(new PointF[] {
                new PointF(x1, y1),
                new PointF(x2, y2)
        });
    }

    /**
     * Once both points exist, dragging moves only the second point and recomputes the measurement.
     */
    @Override
    public void onMove(@NonNull PointF point, @NonNull Matrix viewMatrix, float currentZoom) {
        // With fewer than two points the shape is still being drawn, so the parent class handles
        // the move.
        if (points.size() < 2) {
            // While drawing.
            super.onMove(point, viewMatrix, currentZoom);
        } else {
            // After drawing (resizing).
            points.get(1).set(point.x, point.y);
            onMeasurementChanged();
        }
    }
}
