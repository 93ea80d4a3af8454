// Stand-in for the PDF SDK's com.pspdfkit.internal.views.drawables.BoundedColorDrawable: a plain color of a given size (a page thumbnail's placeholder).
package com.pspdfkit.internal.views.drawables;

import android.graphics.drawable.ColorDrawable;

import androidx.annotation.ColorInt;

public class BoundedColorDrawable extends ColorDrawable {
    private final int width;
    private final int height;

    public BoundedColorDrawable(@ColorInt int color, int width, int height) {
        super(color);
        this.width = width;
        this.height = height;
        setBounds(0, 0, width, height);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
