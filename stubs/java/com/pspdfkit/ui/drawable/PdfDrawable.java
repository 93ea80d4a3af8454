// Stand-in for the PDF SDK's com.pspdfkit.ui.drawable.PdfDrawable: a drawable placed over a page in page coordinates.
package com.pspdfkit.ui.drawable;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public abstract class PdfDrawable extends Drawable {
    @NonNull private final Matrix pdfToViewTransformation = new Matrix();

    /** Called when the page is moved or zoomed; the matrix maps page coordinates to the view. */
    public void updatePdfToViewTransformation(@NonNull Matrix matrix) {
        pdfToViewTransformation.set(matrix);
        invalidateSelf();
    }

    @NonNull
    public Matrix getPdfToPageTransformation() { return pdfToViewTransformation; }
}
