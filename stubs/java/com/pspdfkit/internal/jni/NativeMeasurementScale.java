// Stand-in for the PDF SDK's native layer (JNI): a measurement scale: this many units on the page stand for that many real-world units.
package com.pspdfkit.internal.jni;

public class NativeMeasurementScale {
    private static final double[] TO_POINTS = {72.0, 72.0 / 25.4, 72.0 / 2.54, 1.0};

    public final double valueFrom;
    public final int unitFrom;
    public final double valueTo;
    public final int unitTo;

    public NativeMeasurementScale(double valueFrom, int unitFrom, double valueTo, int unitTo) {
        this.valueFrom = valueFrom;
        this.unitFrom = unitFrom;
        this.valueTo = valueTo;
        this.unitTo = unitTo;
    }

    /** Real-world units per PDF point. */
    double factor() {
        double pagePoints = valueFrom * TO_POINTS[unitFrom];
        return pagePoints == 0 ? 0 : valueTo / pagePoints;
    }
}
