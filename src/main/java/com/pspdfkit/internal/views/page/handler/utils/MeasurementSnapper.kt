package com.pspdfkit.internal.views.page.handler.utils

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import com.pspdfkit.R
import com.pspdfkit.internal.jni.NativePDFSnapper
import com.pspdfkit.internal.jni.NativeSnapPointType
import com.pspdfkit.internal.jni.NativeSnapperConfiguration
import com.pspdfkit.internal.model.InternalDocument
import com.pspdfkit.internal.utilities.MatrixUtils
import com.pspdfkit.preferences.PSPDFKitPreferences
import com.pspdfkit.utils.PdfLog
import com.pspdfkit.utils.Size
import java.util.EnumSet

internal class MeasurementSnapper(
    context: Context,
    pageIndex: Int,
    document: InternalDocument,
    pdfToViewTransformation: Matrix,
    private val pspdfKitPreferences: PSPDFKitPreferences = PSPDFKitPreferences.get(context),
) {

    /** Currently used PDF to view transformation matrix. */
    private var pdfToViewMatrix: Matrix = pdfToViewTransformation

    /**
     * Snapping scale, depends on the distance we want to detect the points. We want the detection
     * to be smooth and natural across zoom scales, this depends on how much you have zoomed in the
     * page. So this keeps the PDF scale depending on the current view scale. So we should
     * recalculate the scale for Snapping only on a zoom change.
     */
    private var scale = 0f

    /**
     * Threshold in view pixels; it is turned into PDF units in updateMatrix.
     */
    private val snappingThreshold: Int =
        context.resources.getDimensionPixelSize(R.dimen.pspdf__measurement_snapping_threshold)

    /** Point snapper to the given page. */
    private val snapper =
        document.nativeDocument.getPage(pageIndex)?.let { page ->
            NativePDFSnapper.create(page)
        }
            ?: throw IllegalStateException(
                "Measurement snapper could not get page $pageIndex from document.")

    /**
     * Updates the scale so the measurement snapping remains natural and smooth across the current
     * zoom scale.
     */
    fun updateMatrix(pdfToViewMatrix: Matrix) {
        this.pdfToViewMatrix = pdfToViewMatrix
        // Maps the pixel threshold back into PDF units. For example, 20 px at 2x zoom gives 10 PDF
        // units.
        val newScale = MatrixUtils.invertMapScale(snappingThreshold.toFloat(), pdfToViewMatrix)

        // Update the snapping scale only if the scale changed.
        if (scale != newScale) {
            scale = newScale
            // The native configuration is rebuilt only on a real scale change and enables every
            // snap point type.
            snapper.setConfiguration(
                NativeSnapperConfiguration(
                    Size(scale, scale), EnumSet.allOf(NativeSnapPointType::class.java)))
        }
    }

    /** Snap the given point (in the view coordinate system) and return the snapped PointF. */
    fun snapViewPoint(viewPoint: PointF): PointF {
        if (!isSnappingEnabled) return viewPoint

        // Works on a copy so the caller's viewPoint is not mutated by the in-place matrix mapping.
        val pdfPoint = PointF(viewPoint.x, viewPoint.y)
        MatrixUtils.invertMapPoint(pdfPoint, pdfToViewMatrix)
        val pdfSnappedPoint = snapPdfPoint(pdfPoint)
        MatrixUtils.mapPoint(pdfSnappedPoint, pdfToViewMatrix)
        return pdfSnappedPoint
    }

    /** Snap the given point (in the pdf coordinate system) and return the snapped PointF. */
    fun snapPdfPoint(pdfPoint: PointF): PointF {
        if (!isSnappingEnabled) return pdfPoint

        val result = snapper.snap(pdfPoint)
        // A snapping error is logged, and the unsnapped point is returned instead of throwing.
        if (result.hasError) {
            val error = result.error
            PdfLog.w(
                "PSPDF.MeasureSnapHand",
                "Measurement tools: Couldn't snap point $pdfPoint: $error",
            )
            return pdfPoint
        }
        return result.snapPoint?.point ?: pdfPoint
    }

    /**
     * Scale stays 0 until updateMatrix runs, so snapping is off before the first matrix update.
     */
    private val isSnappingEnabled: Boolean
        get() = (pspdfKitPreferences.isMeasurementSnappingEnabled && scale > 0f)
}
