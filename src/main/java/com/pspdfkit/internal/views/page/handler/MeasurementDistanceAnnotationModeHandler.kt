package com.pspdfkit.internal.views.page.handler

import android.graphics.PointF
import android.util.TypedValue
import com.pspdfkit.R
import com.pspdfkit.annotations.LineAnnotation
import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.annotations.shapes.LineShape
import com.pspdfkit.internal.annotations.shapes.annotations.LineAnnotationShape
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.internal.utilities.asInternalDocument
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Mode handler for distance measurements and for scale calibration; which of the two is decided
 * once from the tool passed in.
 */
internal class MeasurementDistanceAnnotationModeHandler(
    handler: AnnotationCreationSpecialModeHandler,
    toolVariant: AnnotationToolVariant,
    override val annotationTool: AnnotationTool,
) : BaseShapeAnnotationModeHandler<LineAnnotationShape>(handler, toolVariant) {
    /**
     * Fixed at construction, so one instance never switches between calibration and plain distance
     * lines.
     */
    private val isCalibration = annotationTool == AnnotationTool.MEASUREMENT_SCALE_CALIBRATION

    override val pageModeHandlerType: HandlerType
        get() = HandlerType.LINE_ANNOTATIONS

    override fun createNewDrawnShape(): LineAnnotationShape {
        val shape =
            LineShape(
                handler.color,
                handler.fillColor,
                handler.thickness,
                handler.alpha,
                handler.borderStylePreset,
                handler.lineEnds,
            )
        if (isCalibration) {
            // Calibration lines use the theme's primary color and the default measurement configuration.
            val typedValue = TypedValue()
            // The final true resolves references, so typedValue.data holds the color itself rather
            // than a reference to another attribute.
            handler.context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
            shape.color = typedValue.data
            // Calibration ignores the handler's current scale and precision, since the line being
            // drawn is what sets the scale.
            val measurementValueConfiguration = MeasurementValueConfiguration.defaultConfiguration()
            shape.measurementProperties =
                MeasurementProperties(
                    measurementValueConfiguration.scale,
                    measurementValueConfiguration.precision,
                    MeasurementMode.DISTANCE,
                    handler.fragment.document?.asInternalDocument()?.secondaryMeasurementUnit,
                )
            // The wrapper only changes which annotation is created; drawing and styling come from
            // the same shape.
            return CalibrationLineAnnotationShape(shape)
        } else {
            val measurementValueConfiguration = handler.measurementValueConfiguration
            shape.measurementProperties =
                MeasurementProperties(
                    measurementValueConfiguration.scale,
                    measurementValueConfiguration.precision,
                    MeasurementMode.DISTANCE,
                    handler.fragment.document?.asInternalDocument()?.secondaryMeasurementUnit,
                )
            return LineAnnotationShape(shape)
        }
    }

    override fun shouldSelectCreatedAnnotationImmediately(): Boolean {
        // A calibration line is selected right away so its length can be entered; ordinary
        // distance lines are not.
        return isCalibration
    }

    override fun drawExtendedGuideLines(
        startPoint: PointF?,
        endPoint: PointF?,
    ) {
        // Guides need both ends; nothing is drawn while either point is still missing.
        if (startPoint == null || endPoint == null) return
        angularGuides.drawGuides(startPoint, endPoint)
    }

    override fun allowOutOfPageBoundsDragOperation(): Boolean {
        // Only calibration lines may be dragged past the page edge.
        return isCalibration
    }

    class CalibrationLineAnnotationShape(shape: LineShape) : LineAnnotationShape(shape) {
        override fun createLineAnnotation(
            pageIndex: Int,
            start: PointF,
            end: PointF,
        ): LineAnnotation {
            // Creates a calibration line annotation in place of an ordinary line annotation at the
            // same points.
            return LineAnnotation.createCalibrationLineAnnotation(pageIndex, start, end)
        }
    }
}
