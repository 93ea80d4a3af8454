package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.internal.annotations.shapes.SimpleShape
import com.pspdfkit.internal.annotations.shapes.annotations.SimpleAnnotationShape
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.internal.utilities.asInternalDocument
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

internal class MeasurementAreaSimpleShapeAnnotationModeHandler(
    handler: AnnotationCreationSpecialModeHandler,
    toolVariant: AnnotationToolVariant,
    val type: SimpleShape.Type,
) : VariantAwareBaseShapeAnnotationModeHandler<SimpleAnnotationShape>(handler, toolVariant) {

    /**
     * Each new rectangle or ellipse carries area measurement properties, with scale and precision
     * read anew every time a shape is created.
     */
    override fun createNewDrawnShape() = SimpleAnnotationShape(
        SimpleShape(handler.color, handler.fillColor, handler.thickness, handler.alpha, handler.borderStylePreset, type)
            .apply {
                val configuration = handler.measurementValueConfiguration
                val scale = configuration.scale
                val precision = configuration.precision
                measurementProperties = MeasurementProperties(
                    scale,
                    precision,
                    MeasurementMode.AREA,
                    handler.fragment.document?.asInternalDocument()?.secondaryMeasurementUnit
                )
            }
    )

    /**
     * Any type other than CIRCLE maps to the square handler type.
     */
    override val pageModeHandlerType: HandlerType
        get() = if (type == SimpleShape.Type.CIRCLE) {
            HandlerType.CIRCLE_ANNOTATIONS
        } else {
            HandlerType.SQUARE_ANNOTATIONS
        }

    override val annotationTool: AnnotationTool
        get() = if (type == SimpleShape.Type.CIRCLE) {
            AnnotationTool.MEASUREMENT_AREA_ELLIPSE
        } else {
            AnnotationTool.MEASUREMENT_AREA_RECT
        }

    /**
     * Ellipses never show the magnifier; every other type defers to the base handler's decision.
     */
    override fun shouldShowMagnifier(): Boolean {
        return if (type == SimpleShape.Type.CIRCLE) {
            false
        } else {
            super.shouldShowMagnifier()
        }
    }
}
