// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeTextRange: a range of page text with its rectangles.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class NativeTextRange {
    private final int startIndex;
    private final int length;
    @NonNull private final ArrayList<NativeRectDescriptor> rects;
    @NonNull private final ArrayList<NativeRectDescriptor> markupRects;

    public NativeTextRange(int startIndex, int length, @NonNull ArrayList<NativeRectDescriptor> rects, @NonNull ArrayList<NativeRectDescriptor> markupRects) {
        this.startIndex = startIndex;
        this.length = length;
        this.rects = rects;
        this.markupRects = markupRects;
    }

    public int getStartIndex() { return startIndex; }
    public int getLength() { return length; }
    @NonNull public ArrayList<NativeRectDescriptor> getRects() { return rects; }
    @NonNull public ArrayList<NativeRectDescriptor> getMarkupRects() { return markupRects; }
}
