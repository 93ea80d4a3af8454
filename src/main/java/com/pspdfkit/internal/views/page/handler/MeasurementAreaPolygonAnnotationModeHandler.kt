package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.internal.annotations.shapes.PolygonShape
import com.pspdfkit.internal.annotations.shapes.Shape
import com.pspdfkit.internal.annotations.shapes.annotations.PolygonAnnotationShape
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.internal.utilities.asInternalDocument
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

internal class MeasurementAreaPolygonAnnotationModeHandler(
    handler: AnnotationCreationSpecialModeHandler,
    toolVariant: AnnotationToolVariant
) : BasePolygonAnnotationModeHandler<PolygonAnnotationShape>(handler, toolVariant) {

    /**
     * Builds a polygon that measures area, taking scale and precision from the handler's current
     * measurement configuration.
     */
    override fun getNewShapeInstance(): PolygonAnnotationShape {
        val shape = PolygonShape(handler.color, handler.fillColor, handler.thickness, handler.alpha, handler.borderStylePreset)
        val configuration = handler.measurementValueConfiguration
        val scale = configuration.scale
        val precision = configuration.precision
        // The secondary unit is null when no document is loaded or it cannot be viewed as the
        // internal document type.
        shape.measurementProperties = MeasurementProperties(scale, precision, MeasurementMode.AREA, handler.fragment.document?.asInternalDocument()?.secondaryMeasurementUnit)
        return PolygonAnnotationShape(shape)
    }

    override fun getPageModeHandlerType(): HandlerType {
        // Reports the plain polygon handler type; only the tool below marks this as an area
        // measurement.
        return HandlerType.POLYGON_ANNOTATIONS
    }

    override fun getAnnotationTool(): AnnotationTool {
        return AnnotationTool.MEASUREMENT_AREA_POLYGON
    }

    override fun dismissMagnifierForMeasurementAnnotations() {
        super.dismissMagnifierForMeasurementAnnotations()
        // The measurement text is shown only once the shape is no longer in progress, so no value
        // appears while points are still being placed.
        currentlyDrawnShape?.apply {
            showMeasurementText(drawingProgress != Shape.DrawingProgress.IN_PROGRESS)
        }
    }
}
