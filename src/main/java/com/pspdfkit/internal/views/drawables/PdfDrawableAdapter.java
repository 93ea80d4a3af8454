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
 * Adapts a PdfDrawable to a plain Drawable, turning its bounds into a PDF-to-view matrix for the
 * wrapped drawable.
 */
public class PdfDrawableAdapter extends Drawable {

    @NonNull private final PdfDrawable pdfDrawable;

    @NonNull private final Matrix matrix = new Matrix();

    private final float scale;

    public PdfDrawableAdapter(@NonNull final PdfDrawable pdfDrawable, final float scale) {
        this.pdfDrawable = pdfDrawable;
        this.scale = scale;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        pdfDrawable.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return pdfDrawable.getOpacity();
    }

    @Override
    public void setAlpha(int alpha) {
        pdfDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable final ColorFilter colorFilter) {
        pdfDrawable.setColorFilter(colorFilter);
    }

    @Override
    public void setBounds(@NonNull final Rect bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setBounds(final int left, final int top, final int right, final int bottom) {
        super.setBounds(left, top, right, bottom);

        // Scale with a flipped y axis and pass the transformation to the wrapped drawable
        matrix.reset();
        // Must follow reset() via setScale so no transform from earlier bounds carries over.
        matrix.setScale(scale, -scale);
        // After the flip, y maps to bottom - 2*top - scale*y. With top 0 this is bottom - scale*y,
        // so PDF y 0 lands on the bottom edge.
        matrix.postTranslate(left, bottom - (top * 2));
        pdfDrawable.updatePdfToViewTransformation(matrix);
    }
}
