// Stand-in for the PDF SDK's com.pspdfkit.internal.model.PageDrawable: something drawn over a page in page coordinates.
package com.pspdfkit.internal.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

public interface PageDrawable {
    void updateDisplay(@NonNull Matrix pdfToViewMatrix);

    void draw(@NonNull Context context, @NonNull Canvas canvas);
}
