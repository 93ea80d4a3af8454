// Stand-in for the PDF SDK's com.pspdfkit.utils.Size: a width and height in points or pixels.
package com.pspdfkit.utils;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public final class Size {
    public final float width;
    public final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @NonNull
    public RectF toRect() {
        return new RectF(0f, 0f, width, height);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(width) + Float.floatToIntBits(height);
    }

    @NonNull
    @Override
    public String toString() {
        return "Size{" + width + " x " + height + "}";
    }
}
