// Stand-in for the PDF SDK's internal com.pspdfkit.internal.views.page.PdfViewGroup: a view group laid over a page that
// knows the page's PDF-to-view transformation.
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PdfViewGroup extends FrameLayout {
    public PdfViewGroup(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public abstract Matrix getPdfToViewTransformation(@Nullable Matrix out);

    public abstract RectF getPdfRect();

    public abstract float getZoomScale();
}
