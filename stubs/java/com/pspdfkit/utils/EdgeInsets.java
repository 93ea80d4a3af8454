// Stand-in for the PDF SDK's com.pspdfkit.utils.EdgeInsets: insets of the four edges of a rectangle.
package com.pspdfkit.utils;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class EdgeInsets {
    public final float top;
    public final float left;
    public final float bottom;
    public final float right;

    public EdgeInsets(float top, float left, float bottom, float right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EdgeInsets)) return false;
        EdgeInsets e = (EdgeInsets) o;
        return e.top == top && e.left == left && e.bottom == bottom && e.right == right;
    }

    @Override
    public int hashCode() { return Objects.hash(top, left, bottom, right); }

    @NonNull
    @Override
    public String toString() { return "EdgeInsets{" + top + ", " + left + ", " + bottom + ", " + right + "}"; }
}
