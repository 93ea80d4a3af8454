package com.pspdfkit.internal.views.page.handler.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.GeometryUtils
import com.pspdfkit.internal.views.page.handler.styling.HelperLineStyle
import com.pspdfkit.preferences.PSPDFKitPreferences
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal class SmartGuideHelper(private val context: Context) {

    private fun angleBetween(startPoint: PointF, endPoint: PointF): Double {
        val angle =
            atan2(
                -(endPoint.y - startPoint.y).toDouble(),
                (endPoint.x - startPoint.x).toDouble())
        // Converts atan2's counter-clockwise result into degrees in 0..360 measured clockwise in
        // screen space, where y grows downward. For example, a point straight below the start
        // gives 90.
        return Math.toDegrees(if (angle < 0) abs(angle) else (2 * Math.PI) - angle)
    }

    /**
     * A set of possible separations for the guides of the same type, e.g. [0.0, 90.0, 180.0, 270.0]
     * will draw guides for every 90 degrees.
     */
    private var guideAngles: List<Double> = listOf(0.0, 45.0, 90.0, 135.0, 180.0, 225.0, 270.0, 315.0, 360.0)

    /** A set of possible separations for the snapping of the same type. */
    private var snapAngles = listOf(0.0, 90.0, 180.0, 270.0, 360.0)

    /** The length of helper lines. */
    private val guideLength = 2500

    /**
     * Snap threshold for the Smart Guide Helper lines. If the distance from the snap point is less
     * than the snap threshold then Smart Guide will attempt to snap otherwise it won't.
     */
    private val snapThreshold =
        context.resources.getDimensionPixelSize(R.dimen.pspdf__measurement_snapping_threshold)

    private val guidePath = Path()

    private val styling = HelperLineStyle(context)

    private val guidePaint =
        Paint()
            .apply {
                color = styling.lineColor
                style = Paint.Style.STROKE
                strokeWidth =
                    context.resources.getDimensionPixelSize(R.dimen.pspdf__shape_drawing_helpers_width).toFloat()
            }

    /** A drawing is active. */
    private var active = false

    private var primarySnapPoint: PointF? = null
    private var secondarySnapPoint: PointF? = null

    private val preferences: PSPDFKitPreferences = PSPDFKitPreferences.get(context)

    fun setActive(active: Boolean) {
        this.active = active
    }

    /**
     * Update Smart Guides for showing the snapping angle helpers and storing the points there to
     * return in [snapPoint].
     */
    fun updateGuides(startValues: PointF, endValues: PointF) {
        // Return immediately if smart guides are disabled.
        if (!preferences.isSmartGuidesEnabled) return

        // Smart Guides can only be used during a drawing.
        if (!active) {
            primarySnapPoint = null
            return
        }

        // The 45 degree guides only show a line, while snapping to them depends on the distance
        // check below.
        val currentAngle = angleBetween(startValues, endValues)

        // Only the first guide within 5 degrees is used because of the early return. 0 and 360 are
        // both listed so that angles near the wrap point still match.
        guideAngles.forEach {
            if (it < currentAngle + 5 && it > currentAngle - 5) {
                val currentLineLength =
                    sqrt(
                        ((endValues.x - startValues.x).toDouble().pow(2.0) +
                            (endValues.y - startValues.y).toDouble().pow(2.0)))

                val angleInRadians = (PI / 180) * it

                // The guide extends guideLength behind the start point and guideLength past the
                // current end, so it covers the whole visible area at normal zoom.
                val startX = startValues.x - (guideLength * cos(angleInRadians)).toFloat()
                val startY = startValues.y - (guideLength * sin(angleInRadians)).toFloat()

                val stopX = startValues.x + ((guideLength + currentLineLength) * cos(angleInRadians)).toFloat()
                val stopY = startValues.y + ((guideLength + currentLineLength) * sin(angleInRadians)).toFloat()

                // Distance of the current end point from the guide line, in the same view units as
                // snapThreshold.
                val distanceToPoint = GeometryUtils.distanceToLine(endValues.x, endValues.y, startX, startY, stopX, stopY)

                guidePath.reset()

                // The guide is drawn only when the end is within the threshold. The snap point is
                // the end projected onto the guide at the current line length.
                primarySnapPoint =
                    if (distanceToPoint < snapThreshold) {
                        guidePath.moveTo(startX, startY)
                        guidePath.lineTo(stopX, stopY)

                        val guideStopX = startValues.x + (cos(angleInRadians) * currentLineLength).toFloat()
                        val guideStopY = startValues.y + (currentLineLength * sin(angleInRadians)).toFloat()

                        PointF(guideStopX, guideStopY)
                    } else {
                        // The secondary snapPoint should not be cleared here in case a collision has previously been
                        // found.
                        null
                    }

                return
            } else {
                // Clears state for each non-matching angle. A later match in the loop overwrites
                // it before returning.
                primarySnapPoint = null
                guidePath.reset()
            }
        }
    }

    private fun distance(smartGuideHelper: PointF, newPoint: PointF): Double =
        sqrt(
            ((smartGuideHelper.x - newPoint.x).toDouble().pow(2.0) +
                (smartGuideHelper.y - newPoint.y).toDouble().pow(2.0)))

    fun snapPoint(pointF: PointF) = snapPointWithOffset(pointF, 0f, 0f)

    /**
     * If the passed in point is close enough to a smart guide guiding line then it will return a
     * smart guide to snap to that other wise it will return the point passed in.
     */
    fun snapPointWithOffset(pointF: PointF, left: Float, top: Float): PointF {
        // Return immediately if smart guides are disabled.
        if (!preferences.isSmartGuidesEnabled) return pointF

        // Local copies let the branches below drop one candidate without touching the stored
        // fields. The offset calls still shift the stored PointF instances, because they are the
        // same objects.
        var primarySnapPoint = primarySnapPoint
        var secondarySnapPoint = secondarySnapPoint

        if (primarySnapPoint == null && secondarySnapPoint == null) return pointF

        if (primarySnapPoint != null && secondarySnapPoint != null) {
            primarySnapPoint.offset(left, top)
            secondarySnapPoint.offset(left, top)

            // When both candidates exist, the one nearer to pointF wins.
            if (distance(primarySnapPoint, pointF) < distance(secondarySnapPoint, pointF)) {
                secondarySnapPoint = null
            } else {
                primarySnapPoint = null
            }
        } else if (primarySnapPoint == null && secondarySnapPoint != null) {
            secondarySnapPoint.offset(left, top)
            primarySnapPoint = null
        } else if (primarySnapPoint != null && secondarySnapPoint == null) {
            primarySnapPoint.offset(left, top)
            secondarySnapPoint = null
        }

        val foundSnapPointLocation = primarySnapPoint ?: secondarySnapPoint ?: return pointF

        // Even a found snap point is ignored if the offset point lies farther than the threshold
        // from pointF.
        if (distance(foundSnapPointLocation, pointF) > snapThreshold) return pointF

        return foundSnapPointLocation
    }

    /**
     * Update Smart Guides for snapping horizontally and vertically to the points supplied in
     * [points], ignoring the last one and [startPoint].
     */
    fun updateSnapGuides(
        startPoint: PointF,
        endPoint: PointF,
        points: List<PointF>,
    ) {
        // Return immediately if smart guides are disabled.
        if (!preferences.isSmartGuidesEnabled) return

        // Smart Guides can only be used during a drawing.
        if (!active) return

        // Requires at least three points, since the last point and the start point are skipped.
        if (!(points.size > 2)) return

        // We ignore the last laying point.
        for (i in 0..points.size - 2) {
            val p = points[i]

            // We should not snap to the start point.
            if (startPoint == p) continue

            val angle = angleBetween(endPoint, p)

            // Only the first earlier point aligned within 5 degrees of an axis is considered,
            // because the loop breaks after it.
            val foundSnapAngle = snapAngles.firstOrNull { it < (angle + 5) && it > (angle - 5) } ?: continue

            val angleInRadians = (PI / 180) * foundSnapAngle

            val lengthDistance = distance(endPoint, p)

            // Projects from p back along the snapped axis by the distance to endPoint, so that
            // endPoint lines up with p.
            val vectorX = p.x - (cos(angleInRadians) * lengthDistance).toFloat()
            val vectorY = p.y - (lengthDistance * sin(angleInRadians)).toFloat()

            secondarySnapPoint =
                if ((distance(PointF(vectorX, vectorY), endPoint) < snapThreshold)) {
                    // Appends to guidePath without resetting it, so an angle guide drawn by
                    // updateGuides stays visible.
                    guidePath.moveTo(p.x, p.y)
                    guidePath.lineTo(vectorX, vectorY)
                    PointF(vectorX, vectorY)
                } else {
                    // The primary snapPoint should not be cleared here in case a Smart Guide has
                    // previously been found.
                    null
                }
            break
        }
    }

    fun clear() {
        guidePath.reset()
    }

    fun draw(canvas: Canvas, localVisibleRect: Rect) {
        if (guidePath.isEmpty) return

        // The clip is limited to the visible rect so that the long guide lines are clipped, and
        // save/restore undoes that clip.
        canvas.save()
        canvas.clipRect(localVisibleRect)
        canvas.drawPath(guidePath, guidePaint)
        canvas.restore()
    }

    /** Updates the Smart Guide functionality with snap points scaled by [currentScale]. */
    fun updateScaledGuides(
        startPoint: PointF,
        endPoint: PointF,
        points: List<PointF>,
        currentScale: Float,
    ) {
        // Copies the points scaled into view space. startPoint and endPoint are expected to be in
        // that space already.
        val scaledSnapPoints = points.map { PointF(it.x * currentScale, it.y * currentScale) }

        updateSnapGuides(startPoint, endPoint, scaledSnapPoints)
    }
}
