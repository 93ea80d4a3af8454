package com.pspdfkit.internal.datastructures;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversion utilities between {@link Quadrilateral} and {@link RectF} objects.
 */
public class Quadrilaterals {

    /**
     * Converts provided {@link List<RectF>} to {@link List<Quadrilateral>}.
     *
     * @param rects List of {@link RectF} to convert
     * @return Converted {@link List<Quadrilateral>}. It will have the same number of entries as supplied {@code rects}.
     */
    @NonNull
    public static List<Quadrilateral> fromRects(@NonNull final List<RectF> rects) {
        Preconditions.requireArgumentNotNull(rects, "rects");

        // The result keeps the input order, so index i of the result always matches index i of
        // rects; callers may rely on that pairing.
        final List<Quadrilateral> quads = new ArrayList<>(rects.size());

        for (final RectF rect : rects) {
            quads.add(Quadrilaterals.fromRect(rect));
        }

        return quads;
    }

    /**
     * Converts provided {@link RectF} to {@link Quadrilateral}.
     *
     * @param rect {@link RectF} to convert
     * @return Converted {@link Quadrilateral}.
     */
    @NonNull
    public static Quadrilateral fromRect(@NonNull final RectF rect) {
        Preconditions.requireArgumentNotNull(rect, "rect");

        // Corner order is top-left, top-right, bottom-left, bottom-right, each as an x,y pair. The
        // rect's top and bottom are copied as given, with no reordering.
        return new Quadrilateral(
                rect.left,
                rect.top,
                rect.right,
                rect.top,
                rect.left,
                rect.bottom,
                rect.right,
                rect.bottom);
    }

    /**
     * Converts provided Quadrilateral to a RectF that contains all quad points.
     *
     * @param quad Quadrilateral that contains points which will be used to calculate matching rectangle.
     * @return RectF which contains all points from the provided quadrilateral.
     */
    @NonNull
    public static RectF getEnclosingPdfRect(@NonNull Quadrilateral quad) {
        Preconditions.requireArgumentNotNull(quad, "quad");

        // Convert supplied quad into enclosing RectF (PDF coordinates, top is the larger Y).
        float minX = MathUtils.min(quad.topLeftX, quad.topRightX, quad.bottomLeftX, quad.bottomRightX);
        float maxY = MathUtils.max(quad.topLeftY, quad.topRightY, quad.bottomLeftY, quad.bottomRightY);
        float maxX = MathUtils.max(quad.topLeftX, quad.topRightX, quad.bottomLeftX, quad.bottomRightX);
        float minY = MathUtils.min(quad.topLeftY, quad.topRightY, quad.bottomLeftY, quad.bottomRightY);

        // Arguments are left, top, right, bottom, so top gets maxY and bottom gets minY. The
        // result has top > bottom, which makes RectF.height() negative. Example: Y values 10 and
        // 40 give top 40, bottom 10.
        return new RectF(minX, maxY, maxX, minY);
    }

    /**
     * Converts provided Quadrilateral list to a RectF list that contains all quad points.
     *
     * @param quads List of quads to convert.
     * @return List of RectF which contains all points from the provided quadrilateral list.
     */
    @NonNull
    public static List<RectF> getEnclosingPdfRects(@NonNull final List<Quadrilateral> quads) {
        Preconditions.requireArgumentNotNull(quads, "quads");

        // Output index i is always the enclosing rect of quads[i]; an empty list gives an empty
        // list.
        final List<RectF> rects = new ArrayList<>(quads.size());

        for (final Quadrilateral quad : quads) {
            rects.add(Quadrilaterals.getEnclosingPdfRect(quad));
        }

        return rects;
    }
}
