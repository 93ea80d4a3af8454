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

public class SoundAnnotationDrawable extends Drawable {
    private static final int SHADOW_PADDING_DP = 4;
    private static final int ICON_PADDING_DP = 12;
    private static final int RING_PADDING_DP = 4;
    private static final int RING_WIDTH_DP = 3;

    /**
     * The shadow fades from black at the center to clear at the radius; the background circle
     * covers all but the outer padding.
     */
    private static final int[] SHADOW_GRADIENT_COLORS = new int[]{0xff000000, 0x80000000, 0x00000000};

    private float radius;
    private int centerY;
    private int centerX;
    @Px private final int shadowPadding;
    @Px private final int iconPadding;
    @Px private final int ringPadding;
    @NonNull private final Paint backgroundPaint = new Paint();
    @NonNull private final Paint shadowPaint = new Paint();
    @NonNull private final Paint ringPaint = new Paint();
    @Nullable private Drawable iconDrawable;

    public SoundAnnotationDrawable(@NonNull final Context context, @ColorInt final int backgroundColor) {
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setDither(true);
        shadowPadding = ViewUtils.dpToPx(context, SHADOW_PADDING_DP);
        // Icon and ring paddings include the shadow padding, so both are measured from the
        // shadow's outer edge.
        iconPadding = ViewUtils.dpToPx(context, ICON_PADDING_DP) + shadowPadding;
        ringPadding = ViewUtils.dpToPx(context, RING_PADDING_DP) + shadowPadding;

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setStrokeWidth(ViewUtils.dpToPx(context, RING_WIDTH_DP));
        ringPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, shadowPaint);
        canvas.drawCircle(centerX, centerY, radius - shadowPadding, backgroundPaint);
        if (iconDrawable != null) {
            iconDrawable.draw(canvas);
        }
        // A transparent ring color means no ring is drawn, which is the default until
        // setRingColor.
        if (ringPaint.getColor() != Color.TRANSPARENT) {
            canvas.drawCircle(centerX, centerY, radius - ringPadding, ringPaint);
        }
    }

    /**
     * Alpha and color filters have no effect on this drawable.
     */
    @Override
    public void setAlpha(@IntRange final int alpha) {

    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(@NonNull final Rect bounds) {
        super.onBoundsChange(bounds);
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        // The radius fits the smaller side so the circle stays round in non-square bounds.
        radius = Math.min(bounds.width() / 2f, bounds.height() / 2f);

        shadowPaint.setShader(new RadialGradient(centerX, centerY, radius, SHADOW_GRADIENT_COLORS, null, Shader.TileMode.CLAMP));

        if (iconDrawable != null) {
            // Repeated here so an icon set earlier follows the new bounds.
            final int iconRadius = (int) (radius - iconPadding);
            iconDrawable.setBounds(centerX - iconRadius, centerY - iconRadius, centerX + iconRadius, centerY + iconRadius);
        }
    }

    public void setIconDrawable(@NonNull final Drawable drawable) {
        iconDrawable = drawable;
        // Before any bounds are set the center and radius are zero, so the icon gets empty or
        // inverted bounds until onBoundsChange.
        final int iconRadius = (int) (radius - iconPadding);
        iconDrawable.setBounds(centerX - iconRadius, centerY - iconRadius, centerX + iconRadius, centerY + iconRadius);
        invalidateSelf();
    }

    public void setRingColor(@ColorInt final int ringColor) {
        ringPaint.setColor(ringColor);
        invalidateSelf();
    }
}
