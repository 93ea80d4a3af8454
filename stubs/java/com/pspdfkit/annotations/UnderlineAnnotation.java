// Stand-in for the PDF SDK's com.pspdfkit.annotations.UnderlineAnnotation: an underline text markup annotation.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

public class UnderlineAnnotation extends BaseRectsAnnotation {
    public UnderlineAnnotation(int pageIndex, @NonNull List<RectF> rects) {
        super(pageIndex, rects);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.UNDERLINE; }
}
