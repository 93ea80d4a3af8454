package com.pspdfkit.internal.datastructures;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.internal.utilities.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilities for conversions between inner rect and quad representation.
 */
@SuppressWarnings("WeakerAccess")
public class QuadRectConverter {

    /** Converts a RectF object to a Quadrilateral.
     * @param rect android rectangle object.
     * @return quadrilateral object.
     * */
    @NonNull
    public static Quadrilateral rectToQuad(@NonNull RectF rect) {
        Preconditions.requireArgumentNotNull(rect, "rect");
        // Corners go in the order top-left, top-right, bottom-left, bottom-right, so x1/x3 hold
        // left, x2/x4 hold right, y1/y2 hold top and y3/y4 hold bottom.
        return new Quadrilateral(
                rect.left, rect.top,
                rect.right, rect.top,
                rect.left, rect.bottom,
                rect.right, rect.bottom);
    }

    /** Converts a list of Quadrilateral objects to RectF objects.
     * @param quads quadrilateral objects.
     * @return android rectangle objects.
     * */
    @NonNull
    public static List<RectF> quadsToRects(@NonNull List<Quadrilateral> quads) {
        Preconditions.requireArgumentNotNull((Object) quads, "quads");
        // The output keeps the input order and size; an empty list gives an empty list, and a null
        // element fails the check in quadToRect.
        List<RectF> rects = new ArrayList<>(quads.size());

        for (Quadrilateral quad : quads) {
            rects.add(quadToRect(quad));
        }
        return rects;
    }

    /** Converts a list of RectF objects to Quadrilateral objects.
     * @param rects android rectangle objects.
     * @return quadrilateral objects.
     * */
    @NonNull
    public static List<Quadrilateral> rectsToQuads(@NonNull List<RectF> rects) {
        Preconditions.requireArgumentNotNull((Object) rects, "rects");
        // The output keeps the input order and size; a null element fails the check in rectToQuad.
        List<Quadrilateral> quads = new ArrayList<>(rects.size());

        for (RectF rect : rects) {
            quads.add(rectToQuad(rect));
        }
        return quads;
    }

    /** Converts a Quadrilateral object to an android RectF object (its bounding box).
     * @param quad quadrilateral object.
     * @return RectF object.
     * */
    @NonNull
    public static RectF quadToRect(@NonNull Quadrilateral quad) {
        Preconditions.requireArgumentNotNull(quad, "quad");
        // The result is the axis-aligned bounding box, so a rotated quad grows and
        // rectToQuad(quadToRect(q)) can differ from q. Top takes the largest y and bottom the
        // smallest, so top >= bottom; corners (0,0),(4,1),(1,3),(3,5) give left 0, top 5, right 4,
        // bottom 0.
        return new RectF(
                GeometryUtils.min(new float[]{quad.x1, quad.x2, quad.x3, quad.x4}),
                GeometryUtils.max(new float[]{quad.y1, quad.y2, quad.y3, quad.y4}),
                GeometryUtils.max(new float[]{quad.x1, quad.x2, quad.x3, quad.x4}),
                GeometryUtils.min(new float[]{quad.y1, quad.y2, quad.y3, quad.y4}));
    }
}
