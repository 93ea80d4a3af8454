// Stand-in for the PDF SDK's com.pspdfkit.annotations.BaseRectsAnnotation: an annotation over a list of rectangles
// (text markup and redaction).
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRectsAnnotation extends Annotation {
    @NonNull private List<RectF> rects;

    protected BaseRectsAnnotation(int pageIndex, @NonNull List<RectF> rects) {
        super(pageIndex);
        setRects(rects);
    }

    @NonNull
    public List<RectF> getRects() { return new ArrayList<>(rects); }

    public void setRects(@NonNull List<RectF> rects) {
        this.rects = new ArrayList<>(rects);
        if (!rects.isEmpty()) {
            RectF bounds = new RectF(rects.get(0));
            for (RectF rect : rects) bounds.union(rect);
            setBoundingBox(bounds);
        }
    }
}
