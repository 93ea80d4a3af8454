package com.pspdfkit.internal.annotations.shapes.helpers

import android.graphics.Path
import android.graphics.RectF
import com.pspdfkit.internal.utilities.GeometryUtils

internal object RoundRectPathBuilder {

    /**
     * Constructs a path with a round rectangle shape.
     *
     * @param rect A rectangle used to compute the path.
     * @param rx Maximum x radius in pixels of the round corners of the rectangle. Will not exceed half of the shape's width.
     * @param ry Maximum y radius in pixels of the round corners of the rectangle. Will not exceed half of the shape's height.
     * @param reusePath If passed, this path will be reused. Path must be reset, i.e. it is empty.
     */
    @JvmStatic
    fun roundRectPath(rect: RectF, rx: Float, ry: Float, reusePath: Path?): Path {
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom

        // Assumes a sorted rect; with right < left the upper clamp bound is negative.
        val halfShapeWidth = (right - left) / 2F
        val halfShapeHeight = (bottom - top) / 2F
        val limitedRx = GeometryUtils.clamp(rx, 0f, halfShapeWidth)
        val limitedRy = GeometryUtils.clamp(ry, 0f, halfShapeHeight)

        val path = reusePath ?: Path()

        // Plain rectangle drawn from the bottom-left corner, matching where the rounded variant
        // starts.
        if (limitedRx == 0f && limitedRy == 0f) {
            path.moveTo(left, bottom)
            path.lineTo(left, top)
            path.lineTo(right, top)
            path.lineTo(right, bottom)
            path.close()
            return path
        }

        // 0.5522847 is the standard cubic Bezier approximation factor for a quarter circle.
        // Control points sit that fraction of the radius away from each corner, so the offset from
        // the corner is radius times (1 - k). Example: rx 10 gives about 4.48.
        val c: Float = 1f - 0.5522847f
        val cHorizontal = limitedRx * c
        val cVertical = limitedRy * c

        // Starts on the bottom edge after the bottom-left corner and goes clockwise on screen (y
        // down): left edge, top, right, bottom.
        path.moveTo(left + limitedRx, bottom)
        path.cubicTo(
            left + cHorizontal, bottom, // 1st control point
            left, bottom - cVertical, // 2nd control point
            left, bottom - limitedRy // end point
        )
        path.lineTo(left, top + limitedRy)
        path.cubicTo(
            left, top + cVertical, // 1st control point
            left + cHorizontal, top, // 2nd control point
            left + limitedRx, top // end point
        )
        path.lineTo(right - limitedRx, top)
        path.cubicTo(
            right - cHorizontal, top, // 1st control point
            right, top + cVertical, // 2nd control point
            right, top + limitedRy // end point
        )
        path.lineTo(right, bottom - limitedRy)
        path.cubicTo(
            right, bottom - cVertical, // 1st control point
            right - cHorizontal, bottom, // 2nd control point
            right - limitedRx, bottom // end point
        )
        // Zero-length when the bottom edge already meets this point, but it keeps every side
        // explicit before close().
        path.lineTo(left + limitedRx, bottom)
        path.close()
        return path
    }
}
