package com.pspdfkit.internal.views.utils;

import android.graphics.PointF;

public class PointDistanceUtils {

    /**
     * The limit is inclusive: points exactly distance apart count as within it.
     */
    public static boolean isWithinDistance(PointF p1, PointF p2, float distance) {
        return PointDistanceUtils.distanceBetween(p1, p2) <= distance;
    }

    private static float distanceBetween(PointF p1, PointF p2) {
        final float x = p2.x - p1.x;
        final float y = p2.y - p1.y;
        return (float) Math.sqrt(x * x + y * y);
    }
}
