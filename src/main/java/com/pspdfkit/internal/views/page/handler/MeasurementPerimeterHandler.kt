package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.internal.annotations.shapes.LineEndedShape
import com.pspdfkit.internal.annotations.shapes.annotations.GenericShapeAnnotation
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler
import com.pspdfkit.internal.utilities.DocumentHelper
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Creates perimeter measurements as line-ended polylines measured in PERIMETER mode.
 */
internal class MeasurementPerimeterHandler(
    handler: SpecialModeHandler,
    toolVariant: AnnotationToolVariant,
) : BaseShapeCreationHandler<GenericShapeAnnotation>(handler, toolVariant) {

    override fun createAnnotation(): GenericShapeAnnotation {
        val shape =
            LineEndedShape(
                specialModeHandler.color,
                specialModeHandler.fillColor,
                specialModeHandler.thickness,
                specialModeHandler.alpha,
                specialModeHandler.borderStylePreset,
                specialModeHandler.lineEnds
            )

        // The secondary unit comes from the document when one is loaded and is null otherwise.
        val measurementValueConfiguration = specialModeHandler.measurementValueConfiguration
        shape.setMeasurement(
            MeasurementProperties(
                measurementValueConfiguration.scale,
                measurementValueConfiguration.precision,
                MeasurementMode.PERIMETER,
                specialModeHandler.fragment.document?.let { DocumentHelper.getInternalDocument(it) }?.secondaryMeasurementUnit
            )
        )

        return GenericShapeAnnotation(shape)
    }

    /**
     * Pointer movement keeps the annotation in progress and is not reported as consumed.
     */
    override fun onPointerMoved(x: Float, y: Float): Boolean {
        return false
    }

    override fun getAnnotationTool(): AnnotationTool {
        return AnnotationTool.MEASUREMENT_PERIMETER
    }

    override fun getAnnotationType(): HandlerType {
        return HandlerType.POLYLINE_ANNOTATIONS
    }
}
