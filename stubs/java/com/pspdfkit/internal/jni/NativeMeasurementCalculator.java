// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeMeasurementCalculator: lengths and areas of measurement annotations,
// converted with the scale from PDF points (1/72 inch) to real-world units.
package com.pspdfkit.internal.jni;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.List;

public final class NativeMeasurementCalculator {
    private NativeMeasurementCalculator() {
    }

    public static double getMeasurementDistance(@NonNull List<PointF> points, @NonNull NativeMeasurementScale scale) {
        double length = 0;
        for (int i = 1; i < points.size(); i++) length += Math.hypot(points.get(i).x - points.get(i - 1).x, points.get(i).y - points.get(i - 1).y);
        return length * scale.factor();
    }

    public static double getMeasurementArea(@NonNull List<PointF> points, @NonNull NativeMeasurementScale scale) {
        double twiceArea = 0;
        for (int i = 0; i < points.size(); i++) {
            PointF a = points.get(i);
            PointF b = points.get((i + 1) % points.size());
            twiceArea += (double) a.x * b.y - (double) b.x * a.y;
        }
        return Math.abs(twiceArea) / 2 * scale.factor() * scale.factor();
    }

    public static double getMeasurementCircularArea(double width, double height, @NonNull NativeMeasurementScale scale) {
        return Math.PI * width / 2 * height / 2 * scale.factor() * scale.factor();
    }
}
