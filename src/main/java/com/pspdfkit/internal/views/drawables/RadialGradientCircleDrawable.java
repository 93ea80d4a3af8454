package com.pspdfkit.internal.views.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * Circle with a black radial shadow, a filled inner disc, optional centred content and an optional
 * inner stroke.
 */
public class RadialGradientCircleDrawable extends Drawable {

    private static final int[] SHADOW_COLORS = {
        Color.BLACK,
        0x80000000, // 50% black
        0x00000000 // Transparent black
    };

    /** Paint used to fill the circle */
    @NonNull private final Paint fillPaint = new Paint();

    /** Paint used to draw radial gradient */
    @NonNull private final Paint shadowPaint = new Paint();

    /** Paint used to draw stroke, if set */
    @NonNull private final Paint strokePaint = new Paint();

    /** Distance of circle from drawable bounds */
    @Px private final int padding;

    /** Distance of content from drawable bounds */
    @Px private final int contentPadding;

    /** Padding of inner stroke from drawable bounds */
    @Px private final int strokePadding;

    /** Drawable to show in center of circle */
    @Nullable private Drawable content;

    /** X position of center of circle */
    private int centerX;

    /** Y position of center of circle */
    private int centerY;

    /** Distance from center to edge of circle */
    private float radius;

    public RadialGradientCircleDrawable(@NonNull Context context, @ColorInt int fillColor) {
        // set-up the circle fill paint
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        // set-up the shadow shader
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setDither(true);

        // calculate the padding of the shadow shader
        padding = ViewUtils.dpToPx(context, 4);
        contentPadding = padding + ViewUtils.dpToPx(context, 12);
        strokePadding = padding + ViewUtils.dpToPx(context, 4);

        // set-up the circle stroke paint, turned off by default.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeWidth(ViewUtils.dpToPx(context, 3));
        // A transparent colour doubles as the "stroke off" flag checked in draw().
        strokePaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Sets a drawable to show in center of circle
     */
    public void setContent(@NonNull Drawable content) {
        this.content = content;
        // Uses the radius from the last bounds change. Before any bounds are set, radius is 0 and
        // the content gets inverted bounds; onBoundsChange fixes them later.
        final int radius = (int) (this.radius - contentPadding);
        content.setBounds(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // draw outer shadow gradient
        canvas.drawCircle(centerX, centerY, radius, shadowPaint);
        // draw smoothed inner background fill
        canvas.drawCircle(centerX, centerY, radius - padding, fillPaint);

        // draw content
        if (content != null) {
            content.draw(canvas);
        }
        // draw inner stroke (if visible)
        if (strokePaint.getColor() != Color.TRANSPARENT) {
            canvas.drawCircle(centerX, centerY, radius - strokePadding, strokePaint);
        }
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        final int cx = bounds.centerX();
        final int cy = bounds.centerY();
        centerX = cx;
        centerY = cy;
        // Radius fits the smaller side, e.g. bounds 100x60 give radius 30, so the circle never
        // spills past the bounds.
        radius = Math.min(bounds.width() / 2.0f, bounds.height() / 2.0f);
        // The shader is rebuilt on each bounds change because the gradient centre and radius are
        // fixed at creation. A null positions array spaces the three colours evenly.
        shadowPaint.setShader(new RadialGradient(cx, cy, radius, SHADOW_COLORS, null, Shader.TileMode.CLAMP));

        if (content != null) {
            final int radius = (int) (this.radius - contentPadding);
            content.setBounds(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }
    }

    @Override
    public void setAlpha(@IntRange int alpha) {
        // We don't support fading
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // We don't support color filters
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Changes the stroke color, set to {@link Color#TRANSPARENT} to hide.
     *
     * @param strokeColor The color of the inner stroke.
     */
    public void setStrokeColor(@ColorInt final int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidateSelf();
    }
}
