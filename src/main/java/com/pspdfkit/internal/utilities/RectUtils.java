package com.pspdfkit.internal.utilities;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class RectUtils {
    /**
     * An empty list leaves the sentinel values in place. sort() then gives the rect from -MAX to
     * MAX reversed into a huge span.
     */
    @NonNull
    public static RectF boundingRect(List<PointF> list) {
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        for (PointF next : list) {
            minX = Math.min(next.x, minX);
            maxX = Math.max(next.x, maxX);
            minY = Math.min(next.y, minY);
            maxY = Math.max(next.y, maxY);
        }
        RectF rectF = new RectF(minX, minY, maxX, maxY);
        rectF.sort();
        return rectF;
    }

    @NonNull
    public static List<RectF> copyRects(@NonNull List<RectF> list) {
        List<RectF> arrayList = new ArrayList<>(list.size());
        for (RectF rectF : list) {
            arrayList.add(new RectF(rectF));
        }
        return arrayList;
    }

    // Removes every rect that is contained in another rect of the list.
    public static void mergeContainedRects(@NonNull List<RectF> list) {
        sortEachRect(list);
        for (int i = 0; i < list.size(); i++) {
            RectF rectF = list.get(i);
            int i2 = i + 1;
            while (true) {
                if (i2 >= list.size()) {
                    break;
                }
                RectF rectF2 = list.get(i2);
                // The outer rect is contained in a later one, so the outer rect is dropped. i--
                // keeps the index on the next rect, which shifted into this position.
                if (rectF2.contains(rectF)) {
                    list.remove(i);
                    i--;
                    break;
                } else if (rectF.contains(rectF2)) {
                    // A later rect contained in the current one is dropped and i2-- revisits the
                    // shifted slot. For two equal rects only one survives.
                    list.remove(i2);
                    i2--;
                }
                i2++;
            }
        }
        normalizeEachRect(list);
    }

    /**
     * Puts rects into the y-up form: left <= right and bottom <= top.
     */
    public static void normalizeRect(@NonNull RectF rectF) {
        float left = rectF.left;
        float right = rectF.right;
        if (left > right) {
            rectF.left = right;
            rectF.right = left;
        }
        float bottom = rectF.bottom;
        float top = rectF.top;
        if (bottom > top) {
            rectF.bottom = top;
            rectF.top = bottom;
        }
    }

    public static void normalizeEachRect(@NonNull List<RectF> list) {
        for (RectF rectF : list) {
            normalizeRect(rectF);
        }
    }

    public static boolean rectsAlmostEqual(RectF rectF, RectF rectF2) {
        return rectsEqualWithinTolerance(rectF, rectF2, 1.0E-4f);
    }

    public static boolean rectsEqualWithinTolerance(RectF rectF, RectF rectF2, float tolerance) {
        return Math.abs(rectF.left - rectF2.left) < tolerance && Math.abs(rectF.top - rectF2.top) < tolerance && Math.abs(rectF.right - rectF2.right) < tolerance && Math.abs(rectF.bottom - rectF2.bottom) < tolerance;
    }

    public static void sortEachRect(@NonNull List<RectF> list) {
        for (RectF rectF : list) {
            rectF.sort();
        }
    }
}
