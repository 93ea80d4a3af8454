// Stand-in for the PDF SDK's com.pspdfkit.annotations.StrikeOutAnnotation: a strike-out text markup annotation.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

public class StrikeOutAnnotation extends BaseRectsAnnotation {
    public StrikeOutAnnotation(int pageIndex, @NonNull List<RectF> rects) {
        super(pageIndex, rects);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.STRIKEOUT; }
}
