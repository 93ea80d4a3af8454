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

import com.pspdfkit.internal.utilities.ColorUtils;
import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * Drawable with a checker board to indicate color transparency.
 */
public class ColorPickerDrawable extends Drawable {

    private static final int BORDER_RADIUS_DP = 2;
    @ColorInt private final int fillColor;
    private final float borderRadiusPx;
    private final float borderWidth;
    @NonNull private final Paint backgroundPaint = new Paint();
    @NonNull private final Paint fillPaint = new Paint();
    @NonNull private final Paint borderPaint = new Paint();
    @NonNull private final RectF bounds = new RectF();
    @NonNull private final Path borderPath = new Path();
    @Nullable private CheckerBoardShaderFactory checkerBoardShaderFactory;

    public ColorPickerDrawable(@NonNull final Context context, @ColorInt final int fillColor) {
        this(context, fillColor, BORDER_RADIUS_DP);
    }

    public ColorPickerDrawable(@NonNull final Context context, @ColorInt final int fillColor, final int borderRadiusInDp) {
        this.fillColor = fillColor;

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);

        // The checker board is only needed when the fill is not fully opaque; with it null,
        // refreshFillPaint uses a plain color.
        if (Color.alpha(fillColor) != 255) {
            checkerBoardShaderFactory = new CheckerBoardShaderFactory(context);
        }
        // Width 0 builds an initial paint before any bounds exist; onBoundsChange rebuilds it with
        // the real width.
        refreshFillPaint(0);

        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(0xaaffffff);
        // The white border is multiplied by a darkened fill color, so the outline tracks the
        // fill's hue.
        borderPaint.setColorFilter(new PorterDuffColorFilter(ColorUtils.darkenColor(fillColor, 0.9f), PorterDuff.Mode.MULTIPLY));

        borderRadiusPx = ViewUtils.dpToPx(context, borderRadiusInDp);
        borderWidth = ViewUtils.dpToPx(context, 1);
    }

    /**
     * Resets the paint first so a shader or filter from an earlier call cannot carry over.
     */
    private void refreshFillPaint(final int width) {
        fillPaint.reset();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        if (checkerBoardShaderFactory == null) {
            if (Color.alpha(fillColor) == 255) {
                fillPaint.setColor(fillColor);
                fillPaint.setColorFilter(null);
            } else {
                fillPaint.setColor(0xaaffffff);
                fillPaint.setColorFilter(new PorterDuffColorFilter(fillColor, PorterDuff.Mode.MULTIPLY));
            }
        } else {
            // The shader depends on the width, which is why this runs again on every bounds
            // change.
            fillPaint.setShader(checkerBoardShaderFactory.getCheckerBoardShaderForWidth(width, fillColor));
        }
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        // White goes down first so a translucent fill shows over white rather than over whatever
        // lies behind.
        canvas.drawRoundRect(bounds, borderRadiusPx, borderRadiusPx, backgroundPaint);
        canvas.drawRoundRect(bounds, borderRadiusPx, borderRadiusPx, fillPaint);
        canvas.drawPath(borderPath, borderPaint);
    }

    /**
     * Only the fill follows alpha; background and border stay as they are.
     */
    @Override
    public void setAlpha(@IntRange final int alpha) {
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        refreshFillPaint(bounds.width());

        borderPath.reset();
        borderPath.addRoundRect(this.bounds, borderRadiusPx, borderRadiusPx, Path.Direction.CW);
        // EVEN_ODD with two nested rects leaves only the ring between them filled, giving a border
        // of borderWidth.
        borderPath.setFillType(Path.FillType.EVEN_ODD);
        final RectF smallerBorder = new RectF(this.bounds);
        smallerBorder.inset(borderWidth, borderWidth);
        // A rect smaller than twice the border width is skipped, so the whole shape is then filled
        // with border color.
        if (smallerBorder.width() > 0 && smallerBorder.height() > 0) {
            // The inner radius shrinks by the border width so the ring stays even at the corners,
            // e.g. 2px radius and 1px width give 1px.
            borderPath.addRoundRect(smallerBorder, Math.max(borderRadiusPx - borderWidth, 0), Math.max(borderRadiusPx - borderWidth, 0), Path.Direction.CW);
        }
    }
}
