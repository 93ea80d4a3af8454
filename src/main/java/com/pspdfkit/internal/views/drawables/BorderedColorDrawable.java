package com.pspdfkit.internal.views.drawables;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * A color drawable with a border, drawn with the stroke width and color of the given paint.
 */
public class BorderedColorDrawable extends GradientDrawable {

    public BorderedColorDrawable(@ColorInt final int fillColor,
                                 @IntRange final int width,
                                 @IntRange final int height,
                                 @NonNull final Paint strokePaint) {
        setColor(fillColor);
        setBounds(0, 0, width, height);
        // The stroke width is truncated to whole pixels, so 1.7 px becomes 1.
        setStroke((int) strokePaint.getStrokeWidth(), strokePaint.getColor());
    }
}
