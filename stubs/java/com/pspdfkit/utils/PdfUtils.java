// Stand-in for the PDF SDK's com.pspdfkit.utils.PdfUtils: geometry helpers for page content.
package com.pspdfkit.utils;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

public final class PdfUtils {
    private PdfUtils() {
    }

    /** The box around all points of the lines, grown by half the line width on every side. */
    @NonNull
    public static RectF boundingBoxFromLines(@NonNull List<List<PointF>> lines, float lineWidth) {
        RectF box = null;
        for (List<PointF> line : lines) {
            for (PointF p : line) {
                if (box == null) box = new RectF(p.x, p.y, p.x, p.y);
                else box.union(p.x, p.y);
            }
        }
        if (box == null) return new RectF();
        box.inset(-lineWidth / 2, -lineWidth / 2);
        return box;
    }
}
