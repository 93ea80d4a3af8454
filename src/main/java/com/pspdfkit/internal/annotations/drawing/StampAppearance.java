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
import com.pspdfkit.internal.utilities.AutoSizeTextKtKt;
import com.pspdfkit.internal.utilities.GeometryUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Some helpers for stamp.
 */
public class StampAppearance {

    /**
     * Fallback colors keyed by predefined stamp type; any type missing here falls back to the
     * default in getStampColor.
     */
    private static final Map<PredefinedStampType, Integer> stampColors = new HashMap<>();

    static {
        stampColors.put(PredefinedStampType.APPROVED, 0xFF35581A);
        stampColors.put(PredefinedStampType.COMPLETED, 0xFF35581A);
        stampColors.put(PredefinedStampType.FINAL, 0xFF35581A);
        stampColors.put(PredefinedStampType.VOID, 0xFF7A000E);
        stampColors.put(PredefinedStampType.NOT_APPROVED, 0xFF7A000E);
        stampColors.put(PredefinedStampType.INITIAL_HERE, 0xFF32246D);
        stampColors.put(PredefinedStampType.SIGN_HERE, 0xFF58000A);
        stampColors.put(PredefinedStampType.WITNESS, 0xFFC9A043);
        stampColors.put(PredefinedStampType.ACCEPTED, 0xFF35581A);
        stampColors.put(PredefinedStampType.REJECTED, 0xFF7A000E);
        stampColors.put(PredefinedStampType.CUSTOM, Color.rgb(66, 66, 66));
    }

    /**
     * Create a check.
     */
    @NonNull
    public static Path createCheckPath() {
        Path path = new Path();
        // Coordinates lie in a 0..100 box, so callers must scale the path to the target rect
        // before drawing.
        path.moveTo(15.51f,50.08f);
        path.lineTo(5.5f,43.47f);
        path.lineTo(30.7f,6.52f);
        path.lineTo(60.07f,45.67f);
        path.lineTo(95.49f,84.17f);
        path.lineTo(78.69f,93.38f);
        path.lineTo(30.7f,32.84f);
        path.lineTo(21.1f,56.53f);
        path.close();
        return path;
    }

    /**
     * Create a cross.
     */
    @NonNull
    public static Path createCrossPath() {
        Path path = new Path();
        // Twelve points trace the outline of an X inside the same 0..100 box as the check path.
        path.moveTo(6.5f,20.01f);
        path.lineTo(37.21f,49.5f);
        path.lineTo(6.5f,80.21f);
        path.lineTo(18.79f,92.5f);
        path.lineTo(49.5f,61.79f);
        path.lineTo(80.21f,92.5f);
        path.lineTo(92.5f,80.21f);
        path.lineTo(61.79f,49.5f);
        path.lineTo(92.5f,20.01f);
        path.lineTo(80.21f,6.5f);
        path.lineTo(49.5f,37.21f);
        path.lineTo(18.79f,6.5f);
        path.close();
        return path;
    }

    /**
     * Create a frame path.
     *
     * @param rect The frame.
     * @param x The x radius.
     * @param y The y radius.
     * @param strokeWidth The stroke width.
     * @return The frame path.
     */
    @NonNull
    public static Path createFramePath(@NonNull RectF rect, float x, float y, float strokeWidth) {
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;
        // Radii are clamped to half the rect size so the two corner curves never overlap; negative
        // radii become 0.
        x = GeometryUtils.clamp(x, 0, (right - left) / 2);
        y = GeometryUtils.clamp(y, 0, (bottom - top) / 2);
        // The pointed left part takes a fifth of the width; for a 100 wide rect it ends at left +
        // 20.
        float leftEdge = rect.width() / 5;
        float centerY = rect.top + ((bottom - top) / 2);

        Path path = new Path();
        path.setFillType(Path.FillType.WINDING);

        // With no stroke the whole outline is one closed shape to fill; otherwise an outline ring
        // is built out of two pieces.
        if (strokeWidth == 0) {
            path.moveTo(left, centerY);
            path.lineTo(left + leftEdge, top);
            path.lineTo(right - x, top);
            path.rQuadTo(x, 0, x, y);
            path.lineTo(right, bottom - y);
            path.rQuadTo(0, y, -x, y);
            path.lineTo(left + leftEdge, bottom);
            path.lineTo(left, centerY);
            path.close();
        } else {
            // Stamp left corner, scaled to 45 degress
            Path l = new Path();
            // A stroke measured at right angles to a 45 degree edge spans width * sqrt(2)
            // horizontally; 2 becomes about 2.83.
            float rA = (float) (strokeWidth * Math.sqrt(2));
            l.moveTo(left, centerY);
            l.lineTo(left + leftEdge, top);
            l.lineTo(left + leftEdge + rA, top);
            l.lineTo(left + rA, centerY);
            l.lineTo(left + leftEdge + rA, bottom);
            l.lineTo(left + leftEdge, bottom);
            l.lineTo(left, centerY);
            l.close();

            // Stamp shadow (inset dark)
            Path s = new Path();
            s.moveTo(left + leftEdge, top);
            s.lineTo(right - x, top);
            s.rQuadTo(x, 0, x, y);
            s.lineTo(right, bottom - y);
            s.rQuadTo(0, y, -x, y);
            s.lineTo(left + leftEdge, bottom);
            s.lineTo(left + leftEdge, bottom - strokeWidth);
            // This simplifies to right - x, so the inner curve starts where the outer one does and
            // only the y offset shrinks by the stroke.
            s.lineTo(right - strokeWidth - (x - strokeWidth), bottom - strokeWidth);
            // If x or y is smaller than strokeWidth, these offsets turn negative and the inner
            // curves bend the other way.
            s.rQuadTo((x - strokeWidth), 0, (x - strokeWidth), -(y - strokeWidth));
            s.lineTo(right - strokeWidth, top + strokeWidth + (y - strokeWidth));
            s.rQuadTo(0, -(y - strokeWidth), -(x - strokeWidth), -(y - strokeWidth));
            s.lineTo(left + leftEdge, top + strokeWidth);
            s.lineTo(left + leftEdge, top);
            s.close();

            // Both pieces go into one WINDING path, so they are filled together in a single draw.
            path.addPath(l);
            path.addPath(s);
        }
        return path;
    }

    /**
     * Get appearance stamp label.
     *
     * @param stamp The stamp.
     * @return The label.
     */
    @NonNull
    public static String getStampLabel(@NonNull StampAnnotation stamp) {
        // A non-empty title wins over the stamp type name, and with neither the label is an empty
        // string.
        String label = stamp.getTitle() != null && !stamp.getTitle().isEmpty() ? stamp.getTitle() : (stamp.getStampType() != null ? stamp.getStampType().getName(): "");
        // Uppercasing uses the device locale, so the result can change with locale for some
        // letters.
        return label.toUpperCase(Locale.getDefault());
    }

    /**
     * Convert pixels to DP.
     *
     * @param metrics The display metrics.
     * @param pixels The number of pixels.
     * @return The number of DP.
     */
    private static float toDp(@NonNull DisplayMetrics metrics, float pixels) {
        return pixels / metrics.density;
    }

    /**
     * Calculate the font size in pixels for a text to fit the given bounds.
     *
     * @param text The text to fit.
     * @param p The paint to use.
     * @param width The width in pixels.
     * @param height The height in pixels.
     * @param metrics The display metrics.
     * @return The font size in pixels.
     */
    public static float measureTextHeight(@NonNull String text, @NonNull Paint p, float width, float height, @NonNull DisplayMetrics metrics) {
        // The font size routine works in dp, so the sizes go in as dp and the result comes back in
        // pixels.
        return toPx(metrics, AutoSizeTextKtKt.calculateFontSize(text, p, toDp(metrics, width), toDp(metrics, height), false, false));
    }

    /**
     * Inset a rectangle to the text bounds.
     *
     * @param text The text to measure.
     * @param rect The rectangle. The inset is performed in place.
     * @param paint The paint to use.
     */
    public static void insetRectToText(@NonNull String text, @NonNull RectF rect, @NonNull Paint paint) {
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Each side is inset by half the space left over, centering the rect on the text; the
        // value is clamped at 0, so a rect smaller than the text is left as it is.
        rect.inset((int) Math.max(0, (rect.width() - textBounds.width()) / 2f), (int) Math.max(0, (rect.height() - textBounds.height()) / 2f));
    }

    /**
     * Get the stamp color to use.
     *
     * @param stamp The stamp.
     * @return The color to use.
     */
    @ColorInt
    public static int getStampColor(@NonNull StampAnnotation stamp) {
        // A color set on the annotation always wins; only a fully transparent value falls back to
        // a color by type.
        if (stamp.getColor() != Color.TRANSPARENT) {
            return stamp.getColor();
        }

        PredefinedStampType type = PredefinedStampType.fromStampType(stamp.getStampType());

        // Types missing from the table get the last-resort dark blue.
        return stampColors.containsKey(type) ? stampColors.get(type) : 0xFF141B4F;
    }

    /**
     * Convert DP to pixels.
     *
     * @param metrics The display metrics.
     * @param dp The DP to convert.
     * @return The number of pixels.
     */
    private static float toPx(@NonNull DisplayMetrics metrics, float dp) {
        return dp * metrics.density;
    }
}
