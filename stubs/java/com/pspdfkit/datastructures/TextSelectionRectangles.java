// Stand-in for the PDF SDK's com.pspdfkit.datastructures.TextSelectionRectangles: the marked and padded rectangles of a text selection.
package com.pspdfkit.datastructures;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

public final class TextSelectionRectangles {
    @NonNull private final List<RectF> markupRectangles;
    @NonNull private final List<RectF> rectangles;

    public TextSelectionRectangles(@NonNull List<RectF> markupRectangles, @NonNull List<RectF> rectangles) {
        this.markupRectangles = markupRectangles;
        this.rectangles = rectangles;
    }

    @NonNull public List<RectF> getMarkupRectangles() { return markupRectangles; }
    @NonNull public List<RectF> getRectangles() { return rectangles; }
}
