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

import com.pspdfkit.internal.utilities.RectUtils2;
import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * Drawable that renders another drawable in a badge with a custom background color.
 */
public class BadgeDrawable extends Drawable {
    @NonNull
    private final Paint paint;
    @NonNull
    private final Bitmap bitmap;

    @NonNull
    public static BadgeDrawable create(@NonNull Context context, @NonNull Drawable drawable, @ColorInt int color) {
        return new BadgeDrawable(context, drawable, color);
    }

    @NonNull
    public static BadgeDrawable createCustom(@NonNull Context context, @NonNull Drawable drawable, @ColorInt int color,
                                             Size size, @Nullable Path maskPath, Paint maskPaint, boolean invertMask) {
        return new BadgeDrawable(context, drawable, color, size, maskPath, maskPaint, invertMask);
    }

    public BadgeDrawable(@NonNull Context context, @NonNull Drawable drawable, @ColorInt int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Bitmap baseBitmap = RectUtils2.toBitmap(drawable);
        final int baseWidth = baseBitmap.getWidth();
        final int baseHeight = baseBitmap.getHeight();
        final int padding = ViewUtils.dpToPx(context, 8);

        final int width = baseWidth + padding * 2;
        final int height = width;
        final float centerX = width / 2.0f;
        final float centerY = height / 2.0f;

        bitmap = createBitmap(width, height);

        final Canvas canvas = new Canvas(bitmap);
        // The icon is centred in a square sized by its width plus 8 dp padding on each side. A
        // tall icon would overflow the square.
        canvas.drawBitmap(baseBitmap, (width - baseWidth) / 2.0f, (height - baseHeight) / 2.0f, null);
        // SRC_OUT keeps the circle colour only where the icon is transparent, so the icon shows as
        // a cutout in the disc.
        canvas.drawCircle(centerX, centerY, centerX, createCutoutPaint(color));
    }

    public BadgeDrawable(@NonNull Context context, @NonNull Drawable drawable, @ColorInt int color,
                         Size canvasSize, @Nullable Path maskPath, Paint maskPaint, boolean invertMask) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Bitmap baseBitmap = RectUtils2.toBitmap(drawable);
        final int baseWidth = baseBitmap.getWidth();
        final int baseHeight = baseBitmap.getHeight();

        bitmap = createBitmap(canvasSize.getWidth(), canvasSize.getHeight());

        final Canvas canvas = new Canvas(bitmap);

        float radius = ViewUtils.dpToPx(context, 12);
        // Non-inverted badges draw an opaque rounded backdrop under the icon. Inverted ones cut
        // the icon out of the backdrop afterwards instead.
        if (!invertMask) {
            final Paint backdropPaint = new Paint();
            backdropPaint.setColor(Color.argb(240, Color.red(color), Color.green(color), Color.blue(color)));
            final RectF backdropRect = new RectF(0, 0, canvasSize.getWidth(), canvasSize.getHeight());
            canvas.drawRoundRect(backdropRect, radius, radius, backdropPaint);
        }

        canvas.drawBitmap(baseBitmap,
                (canvasSize.getWidth() - baseWidth) / 2.0f,
                (canvasSize.getHeight() - baseHeight) / 2.0f, null);
        if (maskPath != null) {
            // maskPaint must be non-null whenever maskPath is given.
            canvas.drawPath(maskPath, maskPaint);
        }
        if (invertMask) {
            final RectF cutoutRect = new RectF(0, 0, canvasSize.getWidth(), canvasSize.getHeight());
            canvas.drawRoundRect(cutoutRect, radius, radius, createCutoutPaint(color));
        }
    }

    private Bitmap createBitmap(int width, int height) {
        // Bounds are set to the bitmap size as a side effect, so the drawable has its size before
        // it is used.
        setBounds(0, 0, width, height);
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private Paint createCutoutPaint(@ColorInt int color) {
        final Paint maskedBgPaint = new Paint();
        maskedBgPaint.setAntiAlias(true);
        // Alpha 240 keeps the badge slightly translucent whatever the alpha of the given colour.
        maskedBgPaint.setColor(Color.argb(240, Color.red(color), Color.green(color), Color.blue(color)));
        maskedBgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        return maskedBgPaint;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
