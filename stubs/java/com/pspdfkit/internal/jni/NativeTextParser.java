// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeTextParser: the text of a page. The stand-in reads no text, so a
// parser holds none.
package com.pspdfkit.internal.jni;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.Range;

import java.util.ArrayList;
import java.util.List;

public class NativeTextParser {
    @NonNull public String text() { return ""; }
    public int count() { return 0; }
    @NonNull public String textForRange(int start, int length) { return ""; }
    @NonNull public String getTextForRect(@NonNull RectF rect) { return ""; }
    @NonNull public String getTextForRanges(@NonNull List<Range> ranges) { return ""; }
    @NonNull public NativeTextRange textRectsForRange(int start, int length) { return new NativeTextRange(start, length, new ArrayList<>(), new ArrayList<>()); }
    @NonNull public NativeTextRange textRects() { return new NativeTextRange(0, 0, new ArrayList<>(), new ArrayList<>()); }
    @NonNull public ArrayList<NativeRectDescriptor> textRectsBoundedByRect(@NonNull RectF rect, boolean inclusive, boolean onlyFullWords, boolean addPadding) { return new ArrayList<>(); }
    @NonNull public ArrayList<NativeTextRange> wordsAt(@NonNull PointF point, float tolerance) { return new ArrayList<>(); }
    public int charIndexAt(@NonNull PointF point, float tolerance) { return -1; }
    @Nullable public NativeRectDescriptor textRectAt(@NonNull PointF point, float tolerance) { return null; }
}
