// Stand-in for the PDF SDK's MathUtils (internal): clamping, min/max and small geometry helpers.
package com.pspdfkit.internal.utilities

import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.hypot

object MathUtils {
    @JvmStatic fun clamp(value: Int, min: Int, max: Int): Int = value.coerceAtMost(max).coerceAtLeast(min)

    @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = value.coerceAtMost(max).coerceAtLeast(min)

    @JvmStatic fun max(vararg values: Float): Float = values.max()

    @JvmStatic fun min(vararg values: Float): Float = values.min()

    @JvmStatic fun equal(a: Float, b: Float): Boolean = abs(a - b) < 1e-4f

    /** The smallest power of two that is at least [value]. */
    @JvmStatic fun ceilToPowerOf2(value: Int): Int {
        var result = 1
        while (result < value) result = result shl 1
        return result
    }

    /** Distance of the point (x, y) from the line through (x1, y1) and (x2, y2). */
    @JvmStatic fun getDistanceBetweenPointAndLine(x: Float, y: Float, x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val length = hypot(x2 - x1, y2 - y1)
        if (length == 0f) return hypot(x - x1, y - y1)
        return abs((y2 - y1) * x - (x2 - x1) * y + x2 * y1 - y2 * x1) / length
    }

    /** Union of rects in PDF coordinates (top is greater than bottom). */
    @JvmStatic fun createPdfRectUnion(rects: List<RectF>): RectF {
        if (rects.isEmpty()) return RectF()
        val union = RectF(rects[0])
        for (rect in rects) {
            union.left = minOf(union.left, rect.left)
            union.right = maxOf(union.right, rect.right)
            union.top = maxOf(union.top, rect.top)
            union.bottom = minOf(union.bottom, rect.bottom)
        }
        return union
    }
}
