// Stand-in for the PDF SDK's com.pspdfkit.utils.PageRect: a rectangle in page coordinates and the same rectangle
// on screen, kept in step through the page-to-view matrix.
package com.pspdfkit.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;

public class PageRect {
    @NonNull private final RectF pageRect = new RectF();
    @NonNull private final RectF screenRect = new RectF();

    public PageRect() {
    }

    public PageRect(@NonNull RectF pageRect) {
        this.pageRect.set(pageRect);
    }

    @NonNull public RectF getPageRect() { return pageRect; }
    @NonNull public RectF getScreenRect() { return screenRect; }

    public void set(@NonNull RectF rect) { pageRect.set(rect); }

    public void set(@NonNull PageRect other) {
        pageRect.set(other.pageRect);
        screenRect.set(other.screenRect);
    }

    public void set(float left, float top, float right, float bottom) { pageRect.set(left, top, right, bottom); }

    /** Maps the page rectangle to the screen. */
    public void updateScreenRect(@NonNull Matrix pageToScreen) {
        pageToScreen.mapRect(screenRect, pageRect);
        screenRect.sort();
    }

    /** Maps the screen rectangle back to the page. */
    public void updatePageRect(@NonNull Matrix pageToScreen) {
        Matrix inverse = new Matrix();
        if (pageToScreen.invert(inverse)) inverse.mapRect(pageRect, screenRect);
    }
}
