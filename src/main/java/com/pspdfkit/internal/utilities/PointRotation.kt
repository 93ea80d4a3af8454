package com.pspdfkit.internal.utilities

import android.graphics.Matrix
import android.graphics.PointF

/**
 * Rotates all the points provided with the given parameters.
 *
 * @param pointsToRotate list of the [PointF]s to apply the rotation to.
 * @param centrePoint the centre [PointF] around which the points will be rotated.
 * @param rotationDelta the number of degrees with which to rotate.
 */
internal fun rotatePoints(
    pointsToRotate: List<PointF>,
    centrePoint: PointF,
    rotationDelta: Float
): List<PointF> {
    // An empty input is returned as the same instance rather than as a new list.
    if (pointsToRotate.isEmpty()) {
        return pointsToRotate
    }

    val m = Matrix().apply {
        // Positive degrees rotate clockwise on screen, where y points down, around the centre
        // point; each input point gives a new PointF, so the inputs are never mutated.
        postRotate(rotationDelta, centrePoint.x, centrePoint.y)
    }

    return pointsToRotate
        .mapTo(ArrayList(pointsToRotate.size)) {
            val pointFloats = floatArrayOf(it.x, it.y)
            m.mapPoints(pointFloats)
            return@mapTo PointF(pointFloats[0], pointFloats[1])
        }
}
