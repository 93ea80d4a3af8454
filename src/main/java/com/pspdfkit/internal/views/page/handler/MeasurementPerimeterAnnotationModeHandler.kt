package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.internal.annotations.shapes.PolylineShape
import com.pspdfkit.internal.annotations.shapes.annotations.PolylineAnnotationShape
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.internal.utilities.asInternalDocument
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/** Mode handler for perimeter measurements. */
internal class MeasurementPerimeterAnnotationModeHandler(
    handler: AnnotationCreationSpecialModeHandler,
    toolVariant: AnnotationToolVariant,
) : BasePolygonAnnotationModeHandler<PolylineAnnotationShape>(handler, toolVariant) {
    override val annotationTool: AnnotationTool
        get() = AnnotationTool.MEASUREMENT_PERIMETER

    override val pageModeHandlerType: HandlerType
        get() = HandlerType.POLYLINE_ANNOTATIONS

    /**
     * Every new polyline carries the handler's current scale and precision, read at creation, so
     * later configuration changes do not alter shapes already started.
     */
    override fun getNewShapeInstance(): PolylineAnnotationShape {
        val shape =
            PolylineShape(
                handler.color,
                handler.fillColor,
                handler.thickness,
                handler.alpha,
                handler.borderStylePreset,
                handler.lineEnds,
            )
        val measurementValueConfiguration = handler.measurementValueConfiguration
        shape.measurementProperties =
            MeasurementProperties(
                measurementValueConfiguration.scale,
                measurementValueConfiguration.precision,
                MeasurementMode.PERIMETER,
                handler.fragment.document?.asInternalDocument()?.secondaryMeasurementUnit,
            )
        return PolylineAnnotationShape(shape)
    }

    /**
     * A double tap anywhere ends the polyline, and returning true consumes the gesture so it does
     * not also add a point or zoom.
     */
    override fun onDoubleTap(
        x: Float,
        y: Float,
    ): Boolean {
        // finish the measurement by double tapping the last point.
        finishShapeDrawing()
        return true
    }
}
