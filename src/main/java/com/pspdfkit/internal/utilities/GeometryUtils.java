package com.pspdfkit.internal.utilities;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.utils.Size;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class GeometryUtils {
    /**
     * Returns value bounded to [min, max]. If min > max the result is min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((double) squaredDistance(x1, y1, x2, y2));
    }

    /**
     * Perpendicular distance from (x, y) to the infinite line through (lineX1, lineY1) and
     * (lineX2, lineY2). Identical line points give a division by zero.
     */
    public static float distanceToLine(float x, float y, float lineX1, float lineY1, float lineX2, float lineY2) {
        float dx = lineX2 - lineX1;
        float dy = lineY2 - lineY1;
        return (float) (((double) Math.abs((((x * dy) - (y * dx)) + (lineX2 * lineY1)) - (lineY2 * lineX1))) / Math.sqrt(Math.pow((double) dy, 2.0d) + Math.pow((double) dx, 2.0d)));
    }

    /**
     * Inside the rect this is the distance to the nearest edge. Beside the rect on one axis it is
     * the distance on the other axis, otherwise the distance to the nearest corner. Example: point
     * (13, 14) with rect 0..10 by 0..10 gives 5.
     */
    public static float distanceToRect(PointF pointF, RectF rectF) {
        float min = Math.min(Math.abs(pointF.x - rectF.left), Math.abs(pointF.x - rectF.right));
        float min2 = Math.min(Math.abs(pointF.y - rectF.top), Math.abs(pointF.y - rectF.bottom));
        if (rectF.contains(pointF.x, pointF.y)) {
            return Math.min(min, min2);
        }
        float f = pointF.x;
        if (!(f > rectF.right) && !(f < rectF.left)) {
            return min2;
        }
        float f2 = pointF.y;
        if (f2 > rectF.top && f2 < rectF.bottom) {
            return min;
        }
        return (float) Math.sqrt((double) ((min * min) + (min2 * min2)));
    }

    public static Boolean intersects(RectF rectF, RectF rectF2) {
        // Expects a y-up rect with top > bottom. Rects that merely touch do not count as
        // intersecting.
        return Boolean.valueOf(rectF.left < rectF2.right && rectF2.left < rectF.right && rectF.top > rectF2.bottom && rectF2.top > rectF.bottom);
    }

    /**
     * The first rect is copied even when it is invalid. A valid later rect then replaces it
     * wholesale, and invalid rects after the first are skipped.
     */
    @NonNull
    public static RectF unionRects(List<RectF> list) {
        if (list.isEmpty()) {
            throw new IllegalArgumentException("List of rects may not be empty.");
        }
        RectF rectF = new RectF(list.get(0));
        for (int i = 1; i < list.size(); i++) {
            RectF rectF2 = list.get(i);
            // Only rects with left < right and bottom < top take part in the union.
            if (rectF2.left < rectF2.right && rectF2.bottom < rectF2.top) {
                if (rectF.left < rectF.right && rectF.bottom < rectF.top) {
                    if (rectF.left > rectF2.left) {
                        rectF.left = rectF2.left;
                    }
                    if (rectF.top < rectF2.top) {
                        rectF.top = rectF2.top;
                    }
                    if (rectF.right < rectF2.right) {
                        rectF.right = rectF2.right;
                    }
                    if (rectF.bottom > rectF2.bottom) {
                        rectF.bottom = rectF2.bottom;
                    }
                } else {
                    rectF.left = rectF2.left;
                    rectF.top = rectF2.top;
                    rectF.right = rectF2.right;
                    rectF.bottom = rectF2.bottom;
                }
            }
        }
        return rectF;
    }

    public static float squaredDistance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (dx * dx) + (dy * dy);
    }

    /**
     * Rounds through the decimal string of value to avoid binary rounding artifacts. Example: 2.345
     * with 2 places gives 2.35 (HALF_UP).
     */
    public static float roundToDecimalPlaces(float value, @IntRange int numberOfDecimalPlaces) {
        if (numberOfDecimalPlaces >= 0) {
            return new BigDecimal(Double.toString((double) value)).setScale(numberOfDecimalPlaces, RoundingMode.HALF_UP).floatValue();
        }
        throw new IllegalArgumentException("numberOfDecimalPlaces must be >= 0");
    }

    public static boolean floatsAreEqual(float a, float b) {
        // Uses an absolute tolerance of 1e-8, which is below float precision for values much above
        // 1.
        return Math.abs(b - a) < 1.0E-8f;
    }

    /**
     * An empty argument list returns Float.MAX_VALUE. The other min and max overloads return their
     * start sentinel the same way.
     */
    public static float min(float... values) {
        float min = Float.MAX_VALUE;
        for (float value : values) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    public static int min(int... values) {
        int min = Integer.MAX_VALUE;
        for (int value : values) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    public static float max(float... values) {
        float max = -Float.MAX_VALUE;
        for (float value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public static int max(int... values) {
        int max = Integer.MIN_VALUE;
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @NonNull
    public static PointF lineIntersection(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        PointF pointF = new PointF();
        pointF.x = (((x3 - x4) * ((x1 * y2) - (y1 * x2))) - ((x3 * y4) - (y3 * x4)) * (x1 - x2)) / (((x1 - x2) * (y3 - y4)) - ((y1 - y2) * (x3 - x4)));
        pointF.y = ((((x1 * y2) - (y1 * x2)) * (y3 - y4)) - ((y1 - y2) * ((x3 * y4) - (y3 * x4)))) / (((x1 - x2) * (y3 - y4)) - ((y1 - y2) * (x3 - x4)));
        return pointF;
    }

    /**
     * Example: 5 gives 8 and 8 gives 8. Zero gives 0, and values above 2^30 overflow.
     */
    public static int nextPowerOfTwo(int value) {
        int highestOneBit = Integer.highestOneBit(value);
        return highestOneBit != value ? highestOneBit * 2 : value;
    }

    /**
     * The list must not be empty. The first pass rejects points outside the bounding box cheaply
     * before ray casting. Points exactly on an edge may go either way.
     */
    public static boolean isPointInPolygon(PointF pointF, List<PointF> list) {
        double minX = (double) list.get(0).x;
        double maxX = (double) list.get(0).x;
        double minY = (double) list.get(0).y;
        double maxY = (double) list.get(0).y;
        for (int i = 1; i < list.size(); i++) {
            PointF pointF2 = list.get(i);
            minX = Math.min((double) pointF2.x, minX);
            maxX = Math.max((double) pointF2.x, maxX);
            minY = Math.min((double) pointF2.y, minY);
            maxY = Math.max((double) pointF2.y, maxY);
        }
        double x = (double) pointF.x;
        if (x < minX || x > maxX) {
            return false;
        }
        double y = (double) pointF.y;
        if (y < minY || y > maxY) {
            return false;
        }
        // Ray casting: count the polygon edges crossed by a horizontal ray from the point.
        int size = list.size() - 1;
        boolean inside = false;
        for (int i2 = 0; i2 < list.size(); i2++) {
            PointF pointF3 = list.get(i2);
            // size trails one behind i2 and starts at the last vertex, so the closing edge is
            // tested too.
            PointF pointF4 = list.get(size);
            if ((pointF3.y > pointF.y) != (pointF4.y > pointF.y) && pointF.x < (pointF4.x - pointF3.x) * (pointF.y - pointF3.y) / (pointF4.y - pointF3.y) + pointF3.x) {
                inside = !inside;
            }
            size = i2;
        }
        return inside;
    }

    /**
     * Corners of a width by height box centred on the origin and rotated by rotationDegrees. They
     * are returned in an order that walks around the box.
     */
    public static List<PointF> getRotatedCornerPoints(Size size, float rotationDegrees) {
        double d2 = Math.toRadians(rotationDegrees);
        double sqrt = Math.sqrt(Math.pow((double) (size.width / 2.0f), 2.0d) + Math.pow((double) (size.height / 2.0f), 2.0d));
        double atan2 = Math.atan2((double) (size.height / 2.0f), (double) (size.width / 2.0f));
        double d3 = d2 - 3.141592653589793d;
        double d4 = d2 - atan2;
        float cos = (float) (sqrt * Math.cos(d3 + atan2));
        float sin = (float) (sqrt * Math.sin(d3 + atan2));
        float cos2 = (float) (sqrt * Math.cos(d4));
        float sin2 = (float) (sqrt * Math.sin(d4));
        List<PointF> arrayList = new ArrayList<>();
        arrayList.add(new PointF(cos, sin));
        arrayList.add(new PointF(cos2, sin2));
        arrayList.add(new PointF(-cos, -sin));
        arrayList.add(new PointF(-cos2, -sin2));
        return arrayList;
    }

    /**
     * Axis-aligned size of a box rotated by rotationDegrees. Example: 10x20 rotated 90 gives about
     * 20x10.
     */
    public static Size getRotatedSize(Size size, float rotationDegrees) {
        double d = (double) rotationDegrees;
        double radians = Math.toRadians(d);
        double d2 = (double) size.width;
        double cos = Math.cos(radians);
        double d3 = d2 * cos;
        double d4 = (double) size.height;
        double sin = Math.sin(radians);
        float abs = (float) (Math.abs(d3) + Math.abs(d4 * sin));
        double d5 = (double) size.width;
        double sin2 = Math.sin(radians);
        double d6 = d5 * sin2;
        double d7 = (double) size.height;
        double cos2 = Math.cos(radians);
        float abs2 = (float) (Math.abs(d6) + Math.abs(d7 * cos2));
        return new Size(abs, abs2);
    }

    /**
     * Point on the segment from point toward point2, distance away from point2. Example: (0,0) to
     * (10,0) with distance = 3 gives (7,0). Coincident points divide by zero, and the coordinates
     * are truncated to int.
     */
    public static Point getPointAtDistance(@NonNull Point point, @NonNull Point point2, double distance) {
        if (distance >= 0.0d) {
            double length = (double) PointF.length((float) (point2.x - point.x), (float) (point2.y - point.y));
            double d2 = (length - distance) / length;
            double d3 = 1.0d - d2;
            return new Point((int) ((((double) point.x) * d3) + (((double) point2.x) * d2)), (int) ((d3 * ((double) point.y)) + (d2 * ((double) point2.y))));
        }
        throw new IllegalArgumentException("Length must be a non-negative value, was: " + distance);
    }

    /**
     * With inclusive set the bounds are inclusive, otherwise they are exclusive.
     */
    public static boolean isInRange(float value, float min, float max, boolean inclusive) {
        if (inclusive) {
            return value >= min && value <= max;
        }
        return value > min && value < max;
    }
}
