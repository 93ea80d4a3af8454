package com.pspdfkit.internal.annotations.shapes.helpers

import android.graphics.PointF
import com.pspdfkit.internal.utilities.GeometryUtils

internal object LineEraser {
    /**
     * Erase given points from given lines. Points near the points to erase are considered to be erased too.
     *
     * This will divide the lines where they intersect with an erased point.
     *
     * @param lines The lines to erase from.
     * @param lineWidth The width of the lines to erase from.
     * @param eraseRadius Points with a distance smaller than this, plus half the line width, will be erased.
     * @param erasedPoints The points that will be erased.
     * @return All of the lines left after the erase operation. Empty list is returned if all of the points should be erased.
     */
    @JvmStatic
    fun eraseLines(lines: List<List<PointF>>, lineWidth: Float, eraseRadius: Float, vararg erasedPoints: PointF): List<List<PointF>> {
        // We square the distance to save on the expensive Math.sqrt() operation.
        val squareBrushLimit = Math.pow((lineWidth / 2F + eraseRadius).toDouble(), 2.0).toFloat()
        // Stores the result to be returned at the end.
        val result = ArrayList<List<PointF>>(lines.size)

        // Reuse this in all iterations to minimise object allocations.
        val indexesToDiscard = ArrayList<Int>()

        // Loop though all lines and find the points that need to be erased.
        for (currentPoints in lines) {
            // Cleared per line rather than reallocated, so its contents only ever describe the
            // current line.
            indexesToDiscard.clear()

            // Loop through all line points and compare them to all the erase positions.
            for (i in currentPoints.indices) {
                val iPoint = currentPoints[i]
                for (erasePoint in erasedPoints) {
                    val squareDistance = GeometryUtils.squaredDistance(iPoint.x, iPoint.y, erasePoint.x, erasePoint.y)
                    // Strict comparison: a point exactly at the limit distance is kept. Example:
                    // lineWidth 4 and eraseRadius 3 give a limit of 25, so a point 5 units away
                    // survives.
                    if (squareDistance < squareBrushLimit) {
                        indexesToDiscard.add(i) // this point is too close to be kept
                        // One matching erase point is enough; the break also keeps an index from
                        // being added twice, which the splitting below relies on.
                        break // Don't check the next point.
                    }
                }
            }

            // An untouched line is added as the same list instance, not a copy.
            if (indexesToDiscard.isEmpty()) {
                // Not deleting any points, so this line is unchanged.
                result.add(currentPoints)
            } else {
                // We have points to remove, so find the parts that we keep.
                var startIndex = 0
                // Indexes are in ascending order because they were collected in point order, which
                // keeps startIndex moving forward. Adjacent discarded indexes produce no segment.
                // Example: 6 points with 2 and 3 erased give [0,2) and [4,6).
                for (i in indexesToDiscard) {
                    if (i - startIndex > 0) {
                        // this will not add zero length ranges
                        result.add(currentPoints.subList(startIndex, i))
                    }
                    // Results are subList views backed by the input list, so later changes to the
                    // input affect them.
                    startIndex = i + 1
                }
                // If the last point was erased, startIndex equals size and nothing is added. A
                // segment may be a single point.
                if (startIndex < currentPoints.size) {
                    // Add the last remaining part.
                    result.add(currentPoints.subList(startIndex, currentPoints.size))
                }
            }
        }

        // Empty if every point of every line was erased or no lines were given.
        return result
    }
}
