package com.pspdfkit.internal.views.page.handler

import android.graphics.PointF
import android.util.TypedValue
import com.pspdfkit.R
import com.pspdfkit.annotations.LineAnnotation
import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.annotations.shapes.LineShape
import com.pspdfkit.internal.annotations.shapes.annotations.LineShapeAnnotation
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler
import com.pspdfkit.internal.utilities.DocumentHelper
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

internal class MeasurementLineHandler(
    handler: SpecialModeHandler,
    toolVariant: AnnotationToolVariant,
    annotationTool: AnnotationTool,
) : ShapeModeHandler<LineShapeAnnotation>(handler, toolVariant) {

    /**
     * Same line shape, but it produces a calibration line annotation instead of a plain line
     * annotation.
     */
    class CalibrationLine(shape: LineShape) : LineShapeAnnotation(shape) {
        override fun createLineAnnotation(pageIndex: Int, start: PointF, end: PointF): LineAnnotation {
            return LineAnnotation.createCalibrationLineAnnotation(pageIndex, start, end)
        }
    }

    override fun getAnnotationTool(): AnnotationTool {
        return _annotationTool
    }

    private val _annotationTool: AnnotationTool = annotationTool
    /**
     * Calibration mode is fixed at construction from the tool, and both isCalibrationTool and
     * isCalibrationMode report it.
     */
    private val calibration: Boolean = annotationTool == AnnotationTool.MEASUREMENT_SCALE_CALIBRATION
    override fun getAnnotationType(): HandlerType {
        return HandlerType.LINE_ANNOTATIONS
    }

    override fun isCalibrationTool(): Boolean {
        return calibration
    }

    /**
     * Line points are passed on only when both ends exist; a partial line leaves the stored points
     * unchanged.
     */
    override fun onLineDrawn(startPoint: PointF?, endPoint: PointF?) {
        if (startPoint != null && endPoint != null) {
            PageHandler.updateLinePoints(startPoint, endPoint)
        }
    }

    override fun createAnnotation(): LineShapeAnnotation {
        val shape =
            LineShape(
                specialModeHandler.color,
                specialModeHandler.fillColor,
                specialModeHandler.thickness,
                specialModeHandler.alpha,
                specialModeHandler.borderStylePreset,
                specialModeHandler.lineEnds
            )

        // Calibration returns early so the user's measurement configuration is never applied to
        // the calibration line.
        if (calibration) {
            // Calibration lines use the theme's primary color and the default measurement configuration.
            val theme = TypedValue()
            // Resolves the attribute with reference resolution on, so theme.data holds the final
            // color value.
            specialModeHandler.context.theme.resolveAttribute(R.attr.colorPrimary, theme, true)
            shape.setColor(theme.data)

            // The default configuration keeps calibration independent of whatever scale is being
            // calibrated.
            val configuration = MeasurementValueConfiguration.defaultConfiguration()
            shape.setMeasurement(
                MeasurementProperties(
                    configuration.scale,
                    configuration.precision,
                    MeasurementMode.DISTANCE,
                    specialModeHandler.fragment.document?.let { DocumentHelper.getInternalDocument(it) }?.secondaryMeasurementUnit
                )
            )

            return CalibrationLine(shape)
        }

        // Regular distance lines use the current measurement configuration chosen in the special
        // mode handler.
        val measurementValueConfiguration = specialModeHandler.measurementValueConfiguration
        shape.setMeasurement(
            MeasurementProperties(
                measurementValueConfiguration.scale,
                measurementValueConfiguration.precision,
                MeasurementMode.DISTANCE,
                specialModeHandler.fragment.document?.let { DocumentHelper.getInternalDocument(it) }?.secondaryMeasurementUnit
            )
        )

        return LineShapeAnnotation(shape)
    }

    override fun isCalibrationMode(): Boolean {
        return calibration
    }
}
