package com.pspdfkit.internal.views.drawables;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class RoundedBorderedColorDrawable extends GradientDrawable {

    private final int selectedBorderPaintWidth;
    private final boolean rounded;
    private final boolean cutLeft;
    private final boolean cutRight;

    public RoundedBorderedColorDrawable(@ColorInt final int backgroundColor, @IntRange final int width, @IntRange final int height, @NonNull final Paint strokePaint,
                                        @NonNull final Paint selectedBorderPaint, @FloatRange final float cornerRadius, final boolean rounded,
                                        final boolean cutLeft, final boolean cutRight) {
        // The selected border width drives the inset and the shift in draw.
        selectedBorderPaintWidth = (int) selectedBorderPaint.getStrokeWidth();
        this.rounded = rounded;
        this.cutLeft = cutLeft;
        this.cutRight = cutRight;

        setColor(backgroundColor);
        setBounds(0, 0, width, height);
        if (rounded) {
            setCornerRadius(cornerRadius);
        }
        // Only half the stroke width is used for the outline.
        setStroke((int) strokePaint.getStrokeWidth() / 2, strokePaint.getColor());
    }

    @Override
    public void draw(final Canvas canvas) {
        final int saveCount = canvas.save();
        if (!rounded) {
            // Square cells are sized from the canvas clip, not from the bounds set in the
            // constructor.
            final Rect bounds = new Rect(canvas.getClipBounds());
            bounds.inset(selectedBorderPaintWidth, selectedBorderPaintWidth);
            // Cut sides move the shape outward by a border width so that side's edge falls outside
            // the clip.
            if (cutLeft) {
                bounds.offset(-selectedBorderPaintWidth, 0);
            }
            if (cutRight) {
                bounds.offset(selectedBorderPaintWidth, 0);
            }
            setBounds(bounds);
        } else {
            if (cutLeft) {
                // Rounded shapes keep their bounds and shift the canvas instead; the translate is
                // undone after drawing.
                canvas.translate(-selectedBorderPaintWidth, 0);
            }
            if (cutRight) {
                canvas.translate(selectedBorderPaintWidth, 0);
            }
        }
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
