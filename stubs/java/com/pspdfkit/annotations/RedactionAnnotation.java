// Stand-in for the PDF SDK's com.pspdfkit.annotations.RedactionAnnotation: a region marked for redaction annotation.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

public class RedactionAnnotation extends BaseRectsAnnotation {
    public RedactionAnnotation(int pageIndex, @NonNull List<RectF> rects) {
        super(pageIndex, rects);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.REDACT; }
}
