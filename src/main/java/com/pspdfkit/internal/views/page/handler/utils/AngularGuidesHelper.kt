package com.pspdfkit.internal.views.page.handler.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.MathUtils
import com.pspdfkit.internal.views.page.handler.styling.ShapeDrawingHelpersStyle
import com.pspdfkit.preferences.PSPDFKitPreferences
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Helper for handling the angular guidelines on the canvas while drawing annotations.
 *
 * This class creates the path which represents the guideline and exposes an
 * interface which will determine whether an angle alignment needs to be snapped to.
 */
internal class AngularGuidesHelper(val context: Context) {

    /**
     * Set by drawGuides; null means no 45-degree guide is currently in range.
     */
    private var snappingPoint: PointF? = null
    /**
     * Set by drawSelfGuides and cleared at the start of each call to it; drawGuides does not
     * clear it.
     */
    private var selfSnappingPoint: PointF? = null
    private val shapeDrawingHelpersStyle = ShapeDrawingHelpersStyle(context)
    private var supportedAngles =
        listOf(0.0, 45.0, 90.0, 135.0, 180.0, 225.0, 270.0, 315.0, 360.0)
    private var selfGuideAngles = listOf(0.0, 90.0, 180.0, 270.0, 360.0)
    /**
     * Extends the drawn guide 2500 px past both ends so it spans the visible area.
     */
    private val helperLinePadding = 2500
    private val guideSnapAllowance = context.resources.getDimensionPixelSize(
        R.dimen.pspdf__measurement_snapping_threshold
    )
    private val guidePath: Path = Path()

    var isGuidedPathVisible = false

    private val pspdfKitPreferences: PSPDFKitPreferences = PSPDFKitPreferences.get(context)

    private val guidePaint = Paint().apply {
        color = shapeDrawingHelpersStyle.helperLineColor
        style = Paint.Style.STROKE
        strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.pspdf__shape_drawing_helpers_width)
                .toFloat()
    }

    private fun distance(firstPoint: PointF, secondPoint: PointF): Double {
        return sqrt(
            (firstPoint.x - secondPoint.x).toDouble().pow(2)
                    + (firstPoint.y - secondPoint.y).toDouble().pow(2)
        )
    }

    /**
     * This method fetches the point used for guide constraints if its not on the line.
     */
    fun getSnappingPointForHelperLines(pointF: PointF): PointF {
        return getSnappingPointForHelperLinesWithOffset(pointF, 0f, 0f)
    }

    /**
     * this method is similar to {@link AngularGuidesHelper#getSnappingPointForHelperLines}
     * but the snapping point is calculated with an offset.
     *
     * @param pointF The point for which snapping is needed.
     * @param left Snapping points will be offset by this value on X axis.
     * @param top Snapping points will be offset by this value on Y axis.
     */
    fun getSnappingPointForHelperLinesWithOffset(
        pointF: PointF,
        left: Float,
        top: Float
    ): PointF {
        if (!pspdfKitPreferences.isSmartGuidesEnabled) return pointF

        // Local copies let the branches below smart-cast the nullable fields.
        var snappingPoint = snappingPoint
        var selfSnappingPoint = selfSnappingPoint

        // If both the snapping points are available, choose the nearest between AngularGuide & SelfAngular points.
        if (snappingPoint != null && selfSnappingPoint != null) {
            // offset mutates the stored points, so repeated calls with a non-zero offset
            // accumulate.
            snappingPoint.offset(left, top)
            selfSnappingPoint.offset(left, top)

            val distance1 = distance(snappingPoint, pointF)
            val distance2 = distance(selfSnappingPoint, pointF)
            // On a tie the self-guide point wins.
            if (distance2 <= distance1) snappingPoint = selfSnappingPoint

            // If the distance exceeds the allowance, return actual point or else return snapping point.
            val newSnappingPoint = if (distance(snappingPoint, pointF) > guideSnapAllowance) {
                pointF
            } else {
                snappingPoint
            }
            return newSnappingPoint
        }

        // If only AngularGuide snapping is available.
        snappingPoint?.apply {
            this.offset(left, top)

            return if (distance(this, pointF) > guideSnapAllowance) pointF else this
        }

        // If only SelfAngular snapping is available.
        selfSnappingPoint?.apply {
            this.offset(left, top)

            return if (distance(this, pointF) > guideSnapAllowance) pointF else this
        }

        // If none of the snapping points are available.
        return pointF
    }

    /**
     * This method draws the guides based on {@code startValues} & {@code endValues}.
     * The position of {@code startValues} & {@code endValues} should be absolute, they should be unaffected by the scroll.
     */
    fun drawGuides(startValues: PointF, endValues: PointF) {
        if (!pspdfKitPreferences.isSmartGuidesEnabled) return

        // If isGuidedPathVisible is false, then remove snapping and don't draw the guides.
        if (!isGuidedPathVisible) {
            // Only the angular snap is cleared here; the guide path is left as it was.
            snappingPoint = null
            return
        }

        // On every new point, check for if any guide is found, and reset the path & snapping point.
        val angle = getAngle(startValues, endValues)

        // Find the first guide which is within 5 degrees.
        for (angleCompared in supportedAngles) {
            // Bounds are exclusive, so an angle exactly 5 degrees from a guide does not match.
            // Both 0 and 360 are listed so that angles near 360, such as 358, still match a
            // horizontal guide.
            if (angleCompared < angle + 5 && angleCompared > angle - 5) {

                val distanceOfLine = sqrt(
                    (endValues.x - startValues.x).toDouble().pow(2) +
                            (endValues.y - startValues.y).toDouble().pow(2)
                )

                // Example: 45 degrees becomes about 0.785 radians.
                val radian = angleCompared * (Math.PI / 180)

                val guideStartX = startValues.x - (helperLinePadding * cos(radian)).toFloat()
                val guideStartY = startValues.y - (helperLinePadding * sin(radian)).toFloat()
                // The guide runs from 2500 px behind the start point to 2500 px past the current
                // length along the guide angle.
                val guideEndX =
                    startValues.x + ((distanceOfLine + helperLinePadding) * cos(radian)).toFloat()
                val guideEndY =
                    startValues.y + ((distanceOfLine + helperLinePadding) * sin(radian)).toFloat()

                // Distance of the current point from the line with guide angle.
                val perpendicularityWithGuideLine = MathUtils.getDistanceBetweenPointAndLine(
                    endValues.x,
                    endValues.y,
                    guideStartX,
                    guideStartY,
                    guideEndX,
                    guideEndY
                )

                // The path is cleared before the check so a miss leaves no stale guide drawn.
                guidePath.reset()

                // Constrain the point on vector with guideSnapAllowance.
                snappingPoint = if (perpendicularityWithGuideLine < guideSnapAllowance) {
                    guidePath.moveTo(guideStartX, guideStartY)
                    guidePath.lineTo(guideEndX, guideEndY)

                    // Projects the drag length onto the guide direction. Example: start (0,0),
                    // length 10, 90 degrees gives (0,10).
                    PointF(
                        startValues.x + (cos(radian) * distanceOfLine).toFloat(),
                        startValues.y + (distanceOfLine * sin(radian)).toFloat()
                    )
                } else {
                    null
                }
                // Only the first matching angle is used.
                return
            } else {
                // A non-matching angle clears the snap and path, so the last angle checked decides
                // the state when none matches.
                snappingPoint = null
                guidePath.reset()
            }
        }
    }

    /**
     * Draws the self guides by adjusting the points with the given {@code currentScale}.
     */
    fun drawScaleAdjustedSelfGuides(
        startPoint: PointF,
        endPoint: PointF,
        points: List<PointF>,
        currentScale: Float
    ) {
        // Scales copies of the points; the caller's list is left unmodified.
        val scaledPointList = points.map {
            PointF().apply {
                x = it.x * currentScale
                y = it.y * currentScale
            }
        }

        drawSelfGuides(startPoint, endPoint, scaledPointList)
    }

    /**
     * This method draws the self guides based on {@code startPoint}, {@code endPoint} and the existing {@code points}.
     * Self guides: For ex: anchor point is (0,0) & existing point is (2,2). If the user drags a new point from (2,2) near x-axis(0<=y<=allowance), the snapping will take place and the drawing will be constrained to x-axis.
     * The position of {@code startPoint}, {@code endPoint} & {@code points} should be absolute, they should be unaffected by the scroll.
     */
    fun drawSelfGuides(
        startPoint: PointF,
        endPoint: PointF,
        points: List<PointF>,
    ) {
        if (!pspdfKitPreferences.isSmartGuidesEnabled) return
        selfSnappingPoint = null

        // If isGuidedPathVisible is false, don't draw the guides.
        if (!isGuidedPathVisible) return

        // Should have more than 2 points in points.
        if (points.size <= 2) return

        // The last point is skipped, as it is the one currently being dragged.
        for (index in 0..points.size - 2) {
            val point = points.get(index)

            // Skip the check if the existing point & current point are the same.
            if (startPoint == point) continue

            val angleWithSelfPoint = getAngle(endPoint, point)

            for (angle in selfGuideAngles) {
                val radian = (Math.PI / 180) * angle

                // Same exclusive 5-degree window as drawGuides.
                if (angle < angleWithSelfPoint + 5 && angle > angleWithSelfPoint - 5) {
                    // Draw self guides
                    val selfDistance = distance(endPoint, point)
                    // Subtracting moves from the existing point back toward the end point along
                    // the snapped axis. Example: point (2,2), end (0,0.5) at 180 degrees gives
                    // (4,2).
                    val selfGuideEndX = point.x - (selfDistance * cos(radian)).toFloat()
                    val selfGuideEndY = point.y - (selfDistance * sin(radian)).toFloat()

                    // snapping based on self guides.
                    selfSnappingPoint = if (distance(
                            PointF(
                                selfGuideEndX,
                                selfGuideEndY
                            ), endPoint
                        ) < guideSnapAllowance
                    ) {
                        // The path is not reset here, so a self guide is added on top of any
                        // angular guide already in the path.
                        guidePath.moveTo(point.x, point.y)
                        guidePath.lineTo(selfGuideEndX, selfGuideEndY)

                        PointF(
                            selfGuideEndX,
                            selfGuideEndY
                        )
                    } else {
                        null
                    }
                    // Stops at the first point and axis that fall within the window.
                    return
                }
            }
        }
    }

    /**
     * Removes the guides.
     */
    fun hideGuides() {
        guidePath.reset()
    }

    /**
     * Draws the guide if possible.
     */
    fun onDraw(canvas: Canvas, localVisibleRect: Rect) {
        // Clipping to the visible rect keeps the padded guide from drawing outside the view.
        if (!guidePath.isEmpty) {
            canvas.save()
            canvas.clipRect(localVisibleRect)
            canvas.drawPath(guidePath, guidePaint)
            canvas.restore()
        }
    }

    /**
     * Get the angle clockwise between X axis and pointOne -> pointTwo
     * Corrects the angle from range -180 to 180 degrees -> 0 to 360 degrees
     */
    private fun getAngle(pointOne: PointF, pointTwo: PointF): Double {
        // y is negated because the screen y axis points down.
        var angle = Math.atan2(
            -(pointTwo.y - pointOne.y).toDouble(),
            (pointTwo.x - pointOne.x).toDouble()
        )
        // Maps atan2's -180 to 180 result onto 0 to 360 measured clockwise. Example: atan2 of
        // -pi/2 gives 90 degrees, and pi/2 gives 270.
        if (angle < 0) {
            angle = abs(angle)
        } else {
            angle = 2 * Math.PI - angle
        }
        return Math.toDegrees(angle)
    }
}
