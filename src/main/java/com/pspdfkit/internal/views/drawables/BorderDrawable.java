package com.pspdfkit.internal.views.drawables;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Gradient drawable drawing a filled shape with a stroke, optionally shifted to the left or right
 * by the stroke width.
 */
public class BorderDrawable extends GradientDrawable {

    private final int strokeWidth;

    private final boolean insetEnabled;
    private final boolean offsetLeft;
    private final boolean offsetRight;

    public BorderDrawable(
        @ColorInt int backgroundColor,
        @IntRange int width,
        @IntRange int height,
        @NonNull Paint strokePaint,
        @NonNull Paint fillPaint,
        @FloatRange float cornerRadius,
        boolean insetEnabled,
        boolean offsetLeft,
        boolean offsetRight
    ) {
        // The inset and offset come from the fill paint's stroke width, while the drawn stroke
        // uses half the stroke paint's width.
        strokeWidth = (int) fillPaint.getStrokeWidth();
        this.insetEnabled = insetEnabled;
        this.offsetLeft = offsetLeft;
        this.offsetRight = offsetRight;

        setColor(backgroundColor);
        setBounds(0, 0, width, height);
        if (insetEnabled) {
            setCornerRadius(cornerRadius);
        }
        // Integer division drops odd widths: a 5 px stroke paint draws a 2 px stroke.
        setStroke((int) strokePaint.getStrokeWidth() / 2, strokePaint.getColor());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Without inset the shape is resized to the canvas clip each draw, which overrides the
        // bounds set in the constructor.
        if (!insetEnabled) {
            Rect bounds = new Rect(canvas.getClipBounds());
            // Shrinks each side by the stroke width, e.g. a 100 px clip with stroke 4 becomes 92
            // px wide.
            bounds.inset(strokeWidth, strokeWidth);
            if (offsetLeft) {
                bounds.offset(-strokeWidth, 0);
            }
            if (offsetRight) {
                bounds.offset(strokeWidth, 0);
            }
            setBounds(bounds);
            super.draw(canvas);
        } else {
            // check for left / right part, and translate view bounds
            final int saveCount = canvas.save();
            if (offsetLeft) {
                // The translation is undone after drawing.
                canvas.translate(-strokeWidth, 0);
            }
            if (offsetRight) {
                canvas.translate(strokeWidth, 0);
            }
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}
