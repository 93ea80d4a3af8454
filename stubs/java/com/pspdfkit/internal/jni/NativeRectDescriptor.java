// Stand-in for the PDF SDK's native layer (JNI): a rectangle of page text with the text range it covers.
package com.pspdfkit.internal.jni;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.datastructures.Range;

public class NativeRectDescriptor {
    @NonNull private final Range range;
    @NonNull private final RectF rect;

    public NativeRectDescriptor(@NonNull Range range, @NonNull RectF rect) {
        this.range = range;
        this.rect = rect;
    }

    @NonNull public Range getRange() { return range; }
    @NonNull public RectF getRect() { return rect; }
}
