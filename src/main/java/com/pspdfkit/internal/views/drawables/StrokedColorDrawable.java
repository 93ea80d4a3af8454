package com.pspdfkit.internal.views.drawables;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * GradientDrawable filled and outlined in the given colour, with the stroke width truncated to
 * whole pixels from the paint.
 */
public class StrokedColorDrawable extends GradientDrawable {

    public StrokedColorDrawable(@ColorInt int colorFillAndStroke, @IntRange int width, @IntRange int height, @NonNull Paint strokePaint) {
        super();
        setColor(colorFillAndStroke);
        setBounds(0, 0, width, height);
        setStroke((int) strokePaint.getStrokeWidth(), strokePaint.getColor());
    }
}
