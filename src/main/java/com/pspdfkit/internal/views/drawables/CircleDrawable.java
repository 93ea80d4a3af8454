package com.pspdfkit.internal.views.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * Circle swatch made of a white or grey backdrop, a fill that is checkered when the colour is
 * translucent, and an optional outer ring.
 */
public class CircleDrawable extends Drawable {
    @ColorInt private final int strokeColor;
    @ColorInt private final int fillColor;
    @IntRange private int alpha = 255;
    private final float radius;
    private final float strokeRadius;
    @NonNull private final Paint fillPaint;
    @NonNull private final Paint strokePaint;
    @NonNull private final Paint backgroundPaint;
    @Nullable private TileShaderFactory patternFactory;
    private boolean enabled = true;

    @NonNull
    public static CircleDrawable createDefault(@NonNull Context context, @ColorInt int strokeColor, @ColorInt int fillColor) {
        // Arguments in dp: fill radius 8, ring radius 10, ring width 1.
        return new CircleDrawable(context, strokeColor, fillColor, 8, 10, 1);
    }

    @NonNull
    public static CircleDrawable createStrokedCircle(@NonNull final Context context,
                                                     @ColorInt final int strokeColor,
                                                     final float strokeRadius,
                                                     final float strokeWidth) {
        // A fill radius of 0 leaves only the ring visible. The backdrop gets a negative radius.
        return new CircleDrawable(context, strokeColor, Color.TRANSPARENT, 0, strokeRadius, strokeWidth);
    }

    @NonNull
    public static CircleDrawable create(@NonNull Context context, @ColorInt int strokeColor, @ColorInt int fillColor, float radius, float strokeRadius, float strokeWidth) {
        return new CircleDrawable(context, strokeColor, fillColor, radius, strokeRadius, strokeWidth);
    }

    private CircleDrawable(@NonNull Context context, @ColorInt int strokeColor, @ColorInt int fillColor, float radius, float strokeRadius, float strokeWidth) {
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;

        this.fillPaint = new Paint();
        this.strokePaint = new Paint();
        this.backgroundPaint = new Paint();

        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ViewUtils.dpToPxFloat(context, strokeWidth));
        strokePaint.setAntiAlias(true);

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);

        this.radius = ViewUtils.dpToPxFloat(context, radius);
        this.strokeRadius = ViewUtils.dpToPxFloat(context, strokeRadius);

        // Any fill colour that is not fully opaque gets the checker pattern, so its transparency
        // stays visible.
        if (Color.alpha(fillColor) != 0xFF) {
            patternFactory = new TileShaderFactory(context);
        }

        updatePaints();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final int width = getBounds().width();
        final int height = getBounds().height();
        final float centerX = width / 2f;
        final float centerY = height / 2f;

        // The backdrop is 1 px smaller than the fill so it does not show around the anti-aliased
        // edge.
        canvas.drawCircle(centerX, centerY, radius - 1, backgroundPaint);
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        // A ring radius of zero or less skips the ring.
        if (strokeRadius > 0) {
            canvas.drawCircle(centerX, centerY, strokeRadius, strokePaint);
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The checker cell size depends on the width, so the shader is rebuilt on every bounds
        // change.
        updatePaints();
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean result = false;
        boolean foundEnabled = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                foundEnabled = true;
                break;
            }
        }
        // The return value reports only a change of the enabled state; paints are refreshed either
        // way.
        if (foundEnabled != enabled) {
            result = true;
        }
        enabled = foundEnabled;
        updatePaints();
        return result;
    }

    @Override
    public void setAlpha(@IntRange int alpha) {
        this.alpha = alpha;
        updatePaints();
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the fill honours the colour filter; the ring and the backdrop ignore it.
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    private void updatePaints() {
        // Reset clears any earlier shader and alpha, so style and anti-aliasing have to be set
        // again each time.
        fillPaint.reset();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        final TileShaderFactory shaderFactory = patternFactory;
        if (shaderFactory == null) {
            fillPaint.setColor(fillColor);
        } else {
            fillPaint.setShader(shaderFactory.getTileShader(getBounds().width(), fillColor));
        }
        // setAlpha overrides the alpha of the fill colour, so a translucent fill colour's own
        // alpha is replaced by the drawable alpha.
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        // The backdrop turns grey while the drawable is disabled.
        backgroundPaint.setColor(enabled ? Color.WHITE : Color.GRAY);
    }
}
