package com.pspdfkit.internal.views.page.handler.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.DrawingUtils
import com.pspdfkit.internal.views.page.handler.styling.HelperLineStyle
import com.pspdfkit.preferences.PSPDFKitPreferences

internal class SnapToSelfRenderer(context: Context) {

    private val crossSize = context.resources.getDimensionPixelSize(R.dimen.pspdf__measurement_snapping_cross_size)
    private val paint = Paint()
    private val crossPath = Path()
    private val scaleMatrix = Matrix()
    private val scaledPath = Path()
    val snapThreshold: Int = context.resources.getDimensionPixelSize(R.dimen.pspdf__measurement_snapping_threshold)
    private val lineStyle = HelperLineStyle(context)

    private val preferences = PSPDFKitPreferences.get(context)

    init {
        paint.color = lineStyle.lineColor
        paint.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.pspdf__shape_drawing_helpers_width).toFloat()
        paint.style = Paint.Style.STROKE
    }

    fun isSnapToSelfEnabled() = preferences.isSnapToSelfEnabled

    fun drawSnapToSelfCross(canvas: Canvas, point: PointF, zoomScale: Float) {
        if (!preferences.isSnapToSelfEnabled) return

        crossPath.reset()
        scaledPath.reset()
        // This is the canvas-space half size, so it shrinks at higher zoom. Once multiplied by
        // zoomScale, the cross has a constant crossSize on screen.
        val halfCrossSize = (crossSize / zoomScale)
        crossPath.moveTo(point.x - halfCrossSize, point.y - halfCrossSize)
        crossPath.lineTo(point.x + halfCrossSize, point.y + halfCrossSize)
        crossPath.moveTo(point.x + halfCrossSize, point.y - halfCrossSize)
        crossPath.lineTo(point.x - halfCrossSize, point.y + halfCrossSize)
        // At scale 1 the path is drawn directly, which skips the matrix transform.
        if (zoomScale == 1f) {
            canvas.drawPath(crossPath, paint)
        } else {
            scaleMatrix.setScale(zoomScale, zoomScale)
            DrawingUtils.transformPath(crossPath, scaledPath, scaleMatrix)
            canvas.drawPath(scaledPath, paint)
        }
    }
}
