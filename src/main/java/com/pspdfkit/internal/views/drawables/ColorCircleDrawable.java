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
 * A drawable that can be used for a color indicator.
 */
public class ColorCircleDrawable extends Drawable {

    private static final int DEFAULT_CIRCLE_BORDER_RADIUS_DP = 10;

    private static final int DEFAULT_BORDER_WIDTH_DP = 1;

    private static final int DEFAULT_CIRCLE_RADIUS_DP = 8;

    @IntRange
    private int alpha = 0xFF;

    private boolean isEnabled = true;

    @ColorInt
    private final int borderColor;

    @ColorInt
    private final int fillColor;

    @NonNull
    private final Paint fillPaint, borderPaint, backgroundPaint;

    private final float circleRadiusPx;

    private final float circleBorderRadiusPx;

    @Nullable private CheckerBoardShaderFactory checkerBoardShaderFactory;

    /**
     * Creates a new indicator.
     *
     * @param context Context to use.
     * @param borderColor Border color to use.
     */
    @NonNull
    public static ColorCircleDrawable borderCircle(@NonNull final Context context, @ColorInt final int borderColor,
                                                   final float circleBorderRadiusDp, final float borderWidthDp) {
        // A radius of 0 turns the fill circle into nothing, leaving only the border ring.
        return new ColorCircleDrawable(context, borderColor, Color.TRANSPARENT, 0f, circleBorderRadiusDp, borderWidthDp);
    }

    /**
     * Creates a new indicator.
     *
     * @param context Context to use.
     * @param borderColor Border color to use.
     * @param fillColor Fill color to use.
     */
    public static ColorCircleDrawable filledCircle(@NonNull final Context context, @ColorInt final int borderColor, @ColorInt final int fillColor) {
        return new ColorCircleDrawable(context, borderColor, fillColor, DEFAULT_CIRCLE_RADIUS_DP, DEFAULT_CIRCLE_BORDER_RADIUS_DP, DEFAULT_BORDER_WIDTH_DP);
    }

    /**
     * Creates a new indicator.
     *
     * @param context Context to use.
     * @param borderColor Border color to use.
     * @param fillColor Fill color to use.
     */
    public static ColorCircleDrawable filledCircle(@NonNull final Context context, @ColorInt final int borderColor,
                                                   @ColorInt final int fillColor, final float circleRadiusDp,
                                                   final float circleBorderRadiusDp, final float borderWidthDp) {
        return new ColorCircleDrawable(context, borderColor, fillColor, circleRadiusDp, circleBorderRadiusDp, borderWidthDp);
    }

    /**
     * Create a new ColorCircleDrawable.
     *
     * @param borderColor Border color to use.
     * @param fillColor Fill color to use.
     */
    private ColorCircleDrawable(@NonNull final Context context, @ColorInt final int borderColor,
                                @ColorInt final int fillColor, final float circleRadiusDp,
                                final float circleBorderRadiusDp, final float borderWidthDp) {
        this.borderColor = borderColor;
        this.fillColor = fillColor;
        fillPaint = new Paint();
        borderPaint = new Paint();
        backgroundPaint = new Paint();

        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ViewUtils.dpToPxFloat(context, borderWidthDp));
        borderPaint.setAntiAlias(true);

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);

        this.circleRadiusPx = ViewUtils.dpToPxFloat(context, circleRadiusDp);
        this.circleBorderRadiusPx = ViewUtils.dpToPxFloat(context, circleBorderRadiusDp);
        // Only colours that are not fully opaque get the checkerboard, so the transparency shows.
        // Opaque colours use a flat fill.
        if (Color.alpha(fillColor) != 0xFF) {
            this.checkerBoardShaderFactory = new CheckerBoardShaderFactory(context);
        }
        refreshPaint();
    }

    private void refreshPaint() {
        // Resetting clears any earlier shader or colour, so switching between shader and flat fill
        // leaves nothing stale. It also drops any colour filter set through setColorFilter.
        fillPaint.reset();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        if (checkerBoardShaderFactory == null) {
            fillPaint.setColor(fillColor);
        } else {
            // Cell size depends on the current bounds width, so the shader is rebuilt on every
            // bounds change.
            fillPaint.setShader(checkerBoardShaderFactory.getCheckerBoardShaderForWidth(getBounds().width(), fillColor));
        }
        // Alpha is applied after the shader or colour so the drawable alpha replaces the fill
        // colour's own alpha.
        fillPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);

        backgroundPaint.setColor(isEnabled ? Color.WHITE : Color.GRAY);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final int width = getBounds().width();
        final int height = getBounds().height();

        // Center of the bounds.
        final float centerX = width / 2.0f;
        final float centerY = height / 2.0f;

        // background circle
        canvas.drawCircle(centerX, centerY, circleRadiusPx - 1, backgroundPaint);

        // actual color
        canvas.drawCircle(centerX, centerY, circleRadiusPx, fillPaint);

        // A border radius of 0 or less draws no border at all.
        if (circleBorderRadiusPx > 0f) {
            // border
            canvas.drawCircle(centerX, centerY, circleBorderRadiusPx, borderPaint);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        refreshPaint();
    }

    @ColorInt
    public int getBorderColor() {
        return borderColor;
    }

    @ColorInt
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public void setAlpha(@IntRange int alpha) {
        this.alpha = alpha;
        refreshPaint();
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

    /**
     * Enabled only when state_enabled is in the set. A missing entry counts as disabled and turns
     * the background grey.
     */
    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean stateChanged = false;

        boolean enabled = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
                break;
            }
        }
        if (enabled != isEnabled) {
            stateChanged = true;
        }
        isEnabled = enabled;

        // The paints are refreshed even when nothing changed, though the return value reports only
        // real changes.
        refreshPaint();

        return stateChanged;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
