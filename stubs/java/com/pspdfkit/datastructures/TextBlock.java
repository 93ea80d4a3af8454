// Stand-in for the PDF SDK's com.pspdfkit.datastructures.TextBlock: a run of page text with its rectangles.
package com.pspdfkit.datastructures;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class TextBlock {
    public final int pageIndex;
    @NonNull public final Range range;
    @NonNull public final List<RectF> pageRects;
    @NonNull public final String text;

    private TextBlock(int pageIndex, @NonNull Range range, @NonNull List<RectF> pageRects, @NonNull String text) {
        this.pageIndex = pageIndex;
        this.range = range;
        this.pageRects = pageRects;
        this.text = text;
    }

    @NonNull
    public static TextBlock create(int pageIndex, @NonNull Range range, @NonNull List<RectF> pageRects, @NonNull String text) {
        return new TextBlock(pageIndex, range, new ArrayList<>(pageRects), text);
    }

    @NonNull
    public Range getRange() { return range; }
}
