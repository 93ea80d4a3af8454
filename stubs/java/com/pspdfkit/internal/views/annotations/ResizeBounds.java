// Stand-in for the PDF SDK's internal resize state com.pspdfkit.internal.views.annotations.ResizeBounds: the rect before a resize, the resized rect, its edges and scale factors.
package com.pspdfkit.internal.views.annotations;

import android.graphics.RectF;

public class ResizeBounds {
    private final RectF startRect;
    private final RectF deltaRect;

    public ResizeBounds(RectF startRect, RectF deltaRect) {
        this.startRect = startRect;
        this.deltaRect = deltaRect;
    }

    public RectF getStartRect() {
        return startRect;
    }

    public RectF getDeltaRect() {
        return deltaRect;
    }

    public float getLeft() {
        return deltaRect.left;
    }

    public float getTop() {
        return deltaRect.top;
    }

    public float getRight() {
        return deltaRect.right;
    }

    public float getBottom() {
        return deltaRect.bottom;
    }

    public float getScaleX() {
        return startRect.width() == 0 ? 1f : deltaRect.width() / startRect.width();
    }

    public float getScaleY() {
        return startRect.height() == 0 ? 1f : deltaRect.height() / startRect.height();
    }
}
