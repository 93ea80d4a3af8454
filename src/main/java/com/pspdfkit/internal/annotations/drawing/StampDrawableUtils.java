package com.pspdfkit.internal.annotations.drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.PredefinedStampType;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.TextDrawingUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A few utility functions for the StampDrawable class. Contains the polygon path generation for the accepted/rejected stamps, as well as a few helper functions.
 */
public class StampDrawableUtils {

    @ColorInt public static final int DEFAULT_COLOR_YELLOW = 0xFFC9A043;
    @ColorInt public static final int DEFAULT_COLOR_RED = 0xFF7A000E;
    @ColorInt public static final int DEFAULT_COLOR_BLUE = 0xFF141B4F;
    @ColorInt public static final int DEFAULT_COLOR_GREEN = 0xFF35581A;
    @ColorInt public static final int DEFAULT_COLOR_DARK_RED = 0xFF58000A;
    @ColorInt public static final int DEFAULT_COLOR_VIOLET = 0xFF32246D;

    private static final Map<PredefinedStampType, Integer> DEFAULT_COLOR_MAP = new HashMap<>();

    static {
        DEFAULT_COLOR_MAP.put(PredefinedStampType.APPROVED, DEFAULT_COLOR_GREEN);
        DEFAULT_COLOR_MAP.put(PredefinedStampType.COMPLETED, DEFAULT_COLOR_GREEN);
        DEFAULT_COLOR_MAP.put(PredefinedStampType.FINAL, DEFAULT_COLOR_GREEN);
        DEFAULT_COLOR_MAP.put(PredefinedStampType.VOID, DEFAULT_COLOR_RED);
        DEFAULT_COLOR_MAP.put(PredefinedStampType.NOT_APPROVED, DEFAULT_COLOR_RED);
        DEFAULT_COLOR_MAP.put(PredefinedStampType.INITIAL_HERE, DEFAULT_COLOR_VIOLET);
        DEFAULT_COLOR_MAP.put(PredefinedStampType.SIGN_HERE, DEFAULT_COLOR_DARK_RED);
        DEFAULT_COLOR_MAP.put(PredefinedStampType.WITNESS, DEFAULT_COLOR_YELLOW);
        DEFAULT_COLOR_MAP.put(PredefinedStampType.ACCEPTED, DEFAULT_COLOR_GREEN);
        DEFAULT_COLOR_MAP.put(PredefinedStampType.REJECTED, DEFAULT_COLOR_RED);
        // CUSTOM gets a neutral grey. Types missing from this map fall back to blue in
        // getStampColor.
        DEFAULT_COLOR_MAP.put(PredefinedStampType.CUSTOM, Color.rgb(66, 66, 66));
    }

    /**
     * Generates the path for the check mark.
     */
    @NonNull
    public static Path getAcceptedStampPath() {
        final Path path = new Path();
        // Define a path based on the raw vector data of the asset.
        path.moveTo(15.51f, 50.08f);
        path.lineTo(5.5f, 43.47f);
        path.lineTo(30.7f, 6.52f);
        path.lineTo(60.07f, 45.67f);
        path.lineTo(95.49f, 84.17f);
        path.lineTo(78.69f, 93.38f);
        path.lineTo(30.7f, 32.84f);
        path.lineTo(21.1f, 56.53f);
        path.close();
        return path;
    }

    /**
     * Generates the path for the 'cross'.
     */
    @NonNull
    public static Path getRejectedStampPath() {
        final Path path = new Path();
        // Define a path based on the raw vector data of the asset.
        path.moveTo(6.5f, 20.01f);
        path.lineTo(37.21f, 49.5f);
        path.lineTo(6.5f, 80.21f);
        path.lineTo(18.79f, 92.5f);
        path.lineTo(49.5f, 61.79f);
        path.lineTo(80.21f, 92.5f);
        path.lineTo(92.5f, 80.21f);
        path.lineTo(61.79f, 49.5f);
        path.lineTo(92.5f, 20.01f);
        path.lineTo(80.21f, 6.5f);
        path.lineTo(49.5f, 37.21f);
        path.lineTo(18.79f, 6.5f);
        path.close();
        return path;
    }

    /**
     * Generates a right-facing arrow with a wide stroke.
     * @param r contains the bounding rect
     * @param roundedCornersAmountX the amount of horizontal rounding in pixels
     * @param roundedCornersAmountY the amount of vertical rounding in pixels
     * @param lineWidth the size of the outline in pixels, or 0 for a filled arrow. The outline lies *within* {@code r}
     */
    @NonNull
    public static Path getSignatureRectPath(@NonNull final RectF r, final float roundedCornersAmountX, final float roundedCornersAmountY, final float lineWidth) {
        final float left = r.left;
        final float top = r.top;
        final float right = r.right;
        final float bottom = r.bottom;
        // The radii are clamped to half the side so opposite corners never overlap.
        final float rx = MathUtils.clamp(roundedCornersAmountX, 0, (right - left) / 2);
        final float ry = MathUtils.clamp(roundedCornersAmountY, 0, (bottom - top) / 2);
        final float arrowLength = r.width() / 5;
        final float middle = r.top + r.height() / 2;
        Path outerEdge;
        final Path innerEdge;

        final Path path = new Path();
        path.setFillType(Path.FillType.WINDING);

        // This branch builds a single solid arrow. The other branch builds a ring of width
        // lineWidth out of two shapes.
        if (lineWidth == 0) {
            path.moveTo(left, middle);
            path.lineTo(left + arrowLength, top);
            path.lineTo(right - rx, top);
            path.rQuadTo(rx, 0, rx, ry);
            path.lineTo(right, bottom - ry);
            path.rQuadTo(0, ry, -rx, ry);
            path.lineTo(left + arrowLength, bottom);
            path.lineTo(left, middle);
            path.close();
        } else {
            // Outer edge.
            outerEdge = new Path();
            // Horizontal width of the diagonal arrow edges.
            final float hyp = (float) (lineWidth * Math.sqrt(2));
            outerEdge.moveTo(left, middle);
            outerEdge.lineTo(left + arrowLength, top);
            outerEdge.lineTo(left + arrowLength + hyp, top);
            outerEdge.lineTo(left + hyp, middle);
            outerEdge.lineTo(left + arrowLength + hyp, bottom);
            outerEdge.lineTo(left + arrowLength, bottom);
            outerEdge.lineTo(left, middle);
            outerEdge.close();
            // Inner edge.
            innerEdge = new Path();
            innerEdge.moveTo(left + arrowLength, top);
            innerEdge.lineTo(right - rx, top);
            innerEdge.rQuadTo(rx, 0, rx, ry);
            innerEdge.lineTo(right, bottom - ry);
            innerEdge.rQuadTo(0, ry, -rx, ry);
            innerEdge.lineTo(left + arrowLength, bottom);
            innerEdge.lineTo(left + arrowLength, bottom - lineWidth);
            // Inner corner radii are reduced by lineWidth so the ring stays lineWidth thick around
            // the corners. This assumes rx and ry are at least lineWidth.
            innerEdge.lineTo(right - lineWidth - (rx - lineWidth), bottom - lineWidth);
            innerEdge.rQuadTo(rx - lineWidth, 0, rx - lineWidth, -(ry - lineWidth));
            innerEdge.lineTo(right - lineWidth, top + lineWidth + (ry - lineWidth));
            innerEdge.rQuadTo(0, -(ry - lineWidth), -(rx - lineWidth), -(ry - lineWidth));
            innerEdge.lineTo(left + arrowLength, top + lineWidth);
            innerEdge.lineTo(left + arrowLength, top);
            innerEdge.close();
            path.addPath(outerEdge);
            path.addPath(innerEdge);
        }
        return path;
    }

    /**
     * Calculates a font size that makes {@code text} the right width and height.
     * @param text to draw.
     * @param paint to draw the text with.
     * @param width of the text in pixels.
     * @param height of the text in pixels.
     * @return size in pixels.
     */
    public static float calculateFittedTextSize(@NonNull final String text, @NonNull final Paint paint,
                                                final float width, final float height, @NonNull final DisplayMetrics displayMetrics) {
        // Sizes are fitted in density-independent units and converted back; for example, at
        // density 2, 100 px is fitted as 50 and the result is doubled.
        return ptToPx(displayMetrics,
                TextDrawingUtils.calculateFittedTextSize(
                        text, paint, pxToPt(displayMetrics, width), pxToPt(displayMetrics, height), false, false));
    }

    /**
     * Modifies {@code bounds} to make the text centered.
     * @param text to center.
     * @param bounds to modify.
     * @param paint to read the text size from.
     */
    public static void centerText(@NonNull final String text, @NonNull final RectF bounds, @NonNull final Paint paint) {
        final Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Insets by half the leftover space on each axis, never by a negative amount. Casting to
        // int rounds fractional offsets toward zero.
        bounds.inset((int) Math.max(0, (bounds.width() - textBounds.width()) / 2),
                (int) Math.max(0, (bounds.height() - textBounds.height()) / 2));
    }

    /** Returns the appropriate color for the stamp. Falls back to the default color of the stamp type if it doesn't have a defined color. */
    @ColorInt
    public static int getStampColor(@NonNull final StampAnnotation annotation) {
        // A color of 0, which is fully transparent black, counts as unset and falls back to the
        // type's default.
        if (annotation.getColor() != 0) {
            return annotation.getColor();
        } else {
            final PredefinedStampType stampType = PredefinedStampType.fromStampType(annotation.getStampType());

            if (DEFAULT_COLOR_MAP.containsKey(stampType)) {
                return DEFAULT_COLOR_MAP.get(stampType);
            } else {
                return DEFAULT_COLOR_BLUE;
            }
        }
    }

    @NonNull
    public static String getStampTitle(@NonNull final StampAnnotation annotation) {
        // Returns an empty string when there is neither a non-empty title nor a stamp type.
        String rawText = "";
        if (annotation.getTitle() != null && !annotation.getTitle().isEmpty()) {
            rawText = annotation.getTitle();
        } else if (annotation.getStampType() != null) {
            rawText = annotation.getStampType().getName();
        }
        // The text is upper-cased using the device's current locale.
        return rawText.toUpperCase(Locale.getDefault());
    }

    private static float ptToPx(@NonNull final DisplayMetrics displayMetrics, final float pt) {
        return pt * displayMetrics.density;
    }

    private static float pxToPt(@NonNull final DisplayMetrics displayMetrics, final float px) {
        return px / displayMetrics.density;
    }
}
