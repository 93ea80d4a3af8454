package com.pspdfkit.internal.views.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.ColorHelper;
import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * Drawable that renders a rounded rectangle with a single outer line.
 * It has support for tiled background color pattern so that we can signal
 * transparency.
 */
public class RoundedRectDrawable extends Drawable {

    @NonNull
    private final Paint overlayPaint;
    @NonNull
    private final Paint fillPaint;
    @NonNull
    private final Paint borderPaint;
    @NonNull
    private final RectF bounds;
    @NonNull
    private final Path outlinePath;
    @ColorInt
    private final int color;
    @Nullable
    private TileShaderFactory patternFactory;
    private final float cornerRadius;
    private final float borderWidth;

    public RoundedRectDrawable(@NonNull Context context, @ColorInt int color) {
        this(context, color, 2);
    }

    /**
     * Paint order is a white base, then the colour or checker overlay, then a one-dp border ring
     * that is a darkened tint of the colour.
     */
    public RoundedRectDrawable(@NonNull Context context, @ColorInt int color, int cornerRadiusDp) {
        this.overlayPaint = new Paint();
        this.fillPaint = new Paint();
        this.borderPaint = new Paint();
        this.bounds = new RectF();
        this.outlinePath = new Path();
        this.color = color;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);

        // A pattern factory is created only for translucent colours. Because of that, the branch
        // at 546 is only reached if the factory is absent.
        if (Color.alpha(color) != 255) {
            patternFactory = new TileShaderFactory(context);
        }
        // A width of 0 selects the small checker cells until real bounds arrive.
        updateOverlayPaint(0);

        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(0xAAFFFFFF);
        // The border is half-white multiplied by the colour darkened to 0.9 luminance.
        borderPaint.setColorFilter(new PorterDuffColorFilter(ColorHelper.adjustLuminance(color, 0.9f), PorterDuff.Mode.MULTIPLY));

        cornerRadius = ViewUtils.dpToPx(context, cornerRadiusDp);
        borderWidth = ViewUtils.dpToPx(context, 1);
    }

    private void updateOverlayPaint(int width) {
        overlayPaint.reset();
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setAntiAlias(true);
        if (patternFactory == null) {
            if (Color.alpha(color) == 255) {
                overlayPaint.setColor(color);
                overlayPaint.setColorFilter(null);
            } else {
                overlayPaint.setColor(0xAAFFFFFF);
                overlayPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            }
        } else {
            overlayPaint.setShader(patternFactory.getTileShader(width, color));
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, overlayPaint);
        canvas.drawPath(outlinePath, borderPaint);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        updateOverlayPaint(bounds.width());

        outlinePath.reset();
        outlinePath.addRoundRect(this.bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // With EVEN_ODD, the inner rectangle punches a hole, so only a band of borderWidth is
        // filled.
        outlinePath.setFillType(Path.FillType.EVEN_ODD);
        final RectF innerBounds = new RectF(this.bounds);
        innerBounds.inset(borderWidth, borderWidth);
        // Bounds thinner than two borders skip the inner cutout, so the whole shape fills as
        // border.
        if (innerBounds.width() > 0 && innerBounds.height() > 0) {
            // The inner corners shrink by the border width, and never below zero, so the band
            // stays even in thickness.
            outlinePath.addRoundRect(innerBounds, Math.max(cornerRadius - borderWidth, 0), Math.max(cornerRadius - borderWidth, 0), Path.Direction.CW);
        }
    }

    @Override
    public void setAlpha(@IntRange int alpha) {
        // Alpha and the colour filter apply only to the overlay, not to the white base or the
        // border.
        overlayPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        overlayPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
