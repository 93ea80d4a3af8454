// Stand-in for PDF SDK internal rect/bitmap helpers that the SDK sources call as com.pspdfkit.internal.utilities.RectUtils2.
package com.pspdfkit.internal.utilities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class RectUtils2 {
    private static final int MAX_BITMAP_SIZE = 2048;

    private RectUtils2() {}

    public static void transformPath(Path source, Path destination, Matrix matrix) {
        DrawingUtils.transformPath(source, destination, matrix);
    }

    /** A PDF rect (top above bottom) of the given size centred on x, y. */
    public static RectF createRect(float x, float y, float width, float height) {
        return new RectF(x - width / 2, y + height / 2, x + width / 2, y - height / 2);
    }

    public static PointF getCenter(RectF rect) {
        return new PointF(rect.centerX(), rect.centerY());
    }

    /** Moves rect so it lies inside bounds where it fits; works for view and PDF (flipped y) rects. */
    public static void constrainToBounds(RectF rect, RectF bounds) {
        float minX = Math.min(bounds.left, bounds.right), maxX = Math.max(bounds.left, bounds.right);
        float minY = Math.min(bounds.top, bounds.bottom), maxY = Math.max(bounds.top, bounds.bottom);
        float rMinX = Math.min(rect.left, rect.right), rMaxX = Math.max(rect.left, rect.right);
        float rMinY = Math.min(rect.top, rect.bottom), rMaxY = Math.max(rect.top, rect.bottom);
        float dx = rMinX < minX ? minX - rMinX : (rMaxX > maxX ? maxX - rMaxX : 0);
        float dy = rMinY < minY ? minY - rMinY : (rMaxY > maxY ? maxY - rMaxY : 0);
        rect.offset(dx, dy);
    }

    public static void keepInside(RectF rect, RectF bounds) {
        constrainToBounds(rect, bounds);
    }

    public static void clampInto(RectF rect, RectF bounds) {
        constrainToBounds(rect, bounds);
    }

    public static void constrainRect(RectF rect, RectF bounds) {
        constrainToBounds(rect, bounds);
    }

    public static int getMaxBitmapWidth(int width, int limit, Object unused) {
        return Math.min(width, limit > 0 ? limit : MAX_BITMAP_SIZE);
    }

    public static int getMaxBitmapHeight(int height, int limit, Object unused) {
        return Math.min(height, limit > 0 ? limit : MAX_BITMAP_SIZE);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static int adjustColor(int color, boolean toGrayscale, boolean invertColors) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        if (toGrayscale) {
            r = g = b = (int) (0.299f * r + 0.587f * g + 0.114f * b);
        }
        if (invertColors) {
            r = 255 - r; g = 255 - g; b = 255 - b;
        }
        return Color.argb(Color.alpha(color), r, g, b);
    }
}
