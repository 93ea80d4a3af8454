package com.pspdfkit.internal.views.drawables;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Size;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * Draws an icon cut out of a filled circle or rounded rect into an offscreen bitmap, so the icon
 * shows as a transparent hole in the background color.
 */
public class InvertedActionBarIconDrawable extends Drawable {

    private static final int CIRCLE_PADDING_DP = 8;
    private static final int ROUNDRECT_RADIUS_DP = 12;

    @NonNull private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull private final Bitmap iconBitmap;

    public InvertedActionBarIconDrawable(@NonNull final Context context, @NonNull final Drawable iconDrawable, @ColorInt final int backgroundColor) {
        final Bitmap iconBitmap = DrawingUtils.drawableToBitmap(iconDrawable);
        final int iconDrawableWidth = iconBitmap.getWidth();
        final int iconDrawableHeight = iconBitmap.getHeight();
        // The circle is the icon width plus 8dp on each side; the icon height does not enter, so a
        // taller icon can spill past the circle.
        final int circleDiameter = iconDrawableWidth + ViewUtils.dpToPx(context, CIRCLE_PADDING_DP) * 2;
        final float circleRadius = circleDiameter / 2.0f;
        //noinspection SuspiciousNameCombination
        this.iconBitmap = initializeIconBitmap(circleDiameter, circleDiameter);

        // Set the background as a circle.
        final Canvas bitmapCanvas = new Canvas(this.iconBitmap);

        // The icon must be drawn before the shape: SRC_OUT then paints only where the icon left no
        // pixels, so the icon becomes a hole.
        bitmapCanvas.drawBitmap(iconBitmap, (circleDiameter - iconDrawableWidth) / 2.0f,
                (circleDiameter - iconDrawableHeight) / 2.0f,
                null);
        // Cut the inside of the drawable and fill the rest of the visible bounds with a circle.
        bitmapCanvas.drawCircle(circleRadius, circleRadius,
                circleRadius, getInverseColorPaint(backgroundColor));
    }

    @NonNull
    public static InvertedActionBarIconDrawable createCircleDrawable(@NonNull final Context context, @NonNull final Drawable iconDrawable, final int backgroundColor) {
        return new InvertedActionBarIconDrawable(context, iconDrawable, backgroundColor);
    }

    public static InvertedActionBarIconDrawable createRoundRectDrawable(@NonNull final Context context, @NonNull final Drawable iconDrawable, @ColorInt final int backgroundColor, final Size size,
                                                                        @Nullable final Path path, final Paint paint, final boolean selected) {

        return new InvertedActionBarIconDrawable(context, iconDrawable, backgroundColor, size, path, paint, selected);
    }

    public InvertedActionBarIconDrawable(@NonNull final Context context, @NonNull final Drawable iconDrawable,
                                         @ColorInt final int backgroundColor, final Size size, @Nullable final Path path, final Paint p, final boolean selected) {
        final Bitmap iconBitmap = DrawingUtils.drawableToBitmap(iconDrawable);
        final int iconDrawableWidth = iconBitmap.getWidth();
        final int iconDrawableHeight = iconBitmap.getHeight();

        this.iconBitmap = initializeIconBitmap(size.getWidth(), size.getHeight());

        final Canvas bitmapCanvas = new Canvas(this.iconBitmap);
        // Corner radius of the rounded rectangle background.
        final int roundRectRadiusPx = ViewUtils.dpToPx(context, ROUNDRECT_RADIUS_DP);

        if (!selected) {
            final Paint paint = new Paint();
            // Unselected items get a plain background with the icon drawn on top, not cut out.
            paint.setColor(Color.argb(240, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));
            final RectF rectF = new RectF(0.0f, 0.0f, size.getWidth(), size.getHeight());
            bitmapCanvas.drawRoundRect(rectF, roundRectRadiusPx, roundRectRadiusPx, paint);
        }

        bitmapCanvas.drawBitmap(iconBitmap, (size.getWidth() - iconDrawableWidth) / 2.0f,
                (size.getHeight() - iconDrawableHeight) / 2.0f, null);

        if (path != null) {
            // The extra path is drawn before the cut-out, so when selected it is cut away too.
            bitmapCanvas.drawPath(path, p);
        }

        if (selected) {
            // Cut the inside of the drawable and fill the rest of the visible bounds with the alpha colored background.
            final RectF rectF = new RectF(0.0f, 0.0f, size.getWidth(), size.getHeight());
            bitmapCanvas.drawRoundRect(rectF, roundRectRadiusPx, roundRectRadiusPx, getInverseColorPaint(backgroundColor));
        }
    }

    @NonNull
    private Bitmap initializeIconBitmap(final int width, final int height) {
        // Sets the drawable bounds to the bitmap size, since draw always paints the bitmap at the
        // origin.
        setBounds(0, 0, width, height);
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @NonNull
    private Paint getInverseColorPaint(@ColorInt final int color) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Alpha is fixed at 240 whatever alpha the given color had.
        paint.setColor(Color.argb(240, Color.red(color), Color.green(color), Color.blue(color)));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        return paint;
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        canvas.drawBitmap(iconBitmap, 0, 0, bitmapPaint);
    }

    @Override
    public void setAlpha(final int alpha) {
        bitmapPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return iconBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return iconBitmap.getHeight();
    }
}
