package com.pspdfkit.internal.views.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.drawable.PdfDrawable;

/**
 * Utility class that adds the transformation from PDF space into View space to another drawable.
 */
public class PdfSpaceDrawable extends Drawable {
    private final float scale;
    @NonNull private final PdfDrawable wrapped;

    @NonNull private final Matrix pdfToViewTransformation = new Matrix();

    public PdfSpaceDrawable(@NonNull final PdfDrawable wrapped, final float scale) {
        this.wrapped = wrapped;
        this.scale = scale;
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public void setBounds(final int left, final int top, final int right, final int bottom) {
        super.setBounds(left, top, right, bottom);

        pdfToViewTransformation.reset();
        // The negative y scale flips PDF's upward y axis to the view's downward one.
        pdfToViewTransformation.setScale(scale, -scale); // The negative value flips the y axis to be compatible with PDF
        // The y offset puts PDF y=0 at the bottom, e.g. top 10 and bottom 110 give 90.
        pdfToViewTransformation.postTranslate(left, bottom - top * 2);

        // Pushed to the wrapped drawable on each bounds change so it converts its PDF coordinates
        // itself.
        wrapped.updatePdfToViewTransformation(pdfToViewTransformation);
    }

    @Override
    public void setBounds(@NonNull final Rect bounds) {
        // Passed through to the int version so both overloads update the transform.
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setAlpha(final int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable final ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }
}
