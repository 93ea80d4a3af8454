// Stand-in for the PDF SDK's com.pspdfkit.annotations.SquigglyAnnotation: a squiggly-underline text markup annotation.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

public class SquigglyAnnotation extends BaseRectsAnnotation {
    public SquigglyAnnotation(int pageIndex, @NonNull List<RectF> rects) {
        super(pageIndex, rects);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.SQUIGGLY; }
}
