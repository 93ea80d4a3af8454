package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.internal.annotations.shapes.BoundedShape
import com.pspdfkit.internal.annotations.shapes.annotations.RectShapeAnnotation
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler
import com.pspdfkit.internal.utilities.DocumentHelper
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Handles area measurement for both rectangles and ellipses; the shape type given at construction
 * selects the tool, annotation type and aspect behaviour.
 */
internal class MeasurementAreaShapeHandler(
    handler: SpecialModeHandler,
    toolVariant: AnnotationToolVariant,
    type: BoundedShape.ShapeType,
) : ShapeAnnotationHandler<RectShapeAnnotation>(handler, toolVariant) {

    private val shapeType: BoundedShape.ShapeType = type

    override fun getAnnotationTool(): AnnotationTool {
        // Any shape type other than CIRCLE maps to the rectangle tool.
        return if (shapeType == BoundedShape.ShapeType.CIRCLE) {
            AnnotationTool.MEASUREMENT_AREA_ELLIPSE
        } else {
            AnnotationTool.MEASUREMENT_AREA_RECT
        }
    }

    override fun getAnnotationType(): HandlerType {
        return if (shapeType == BoundedShape.ShapeType.CIRCLE) HandlerType.CIRCLE_ANNOTATIONS else HandlerType.SQUARE_ANNOTATIONS
    }

    override fun isAspectLocked(): Boolean {
        // Ellipses never lock their aspect ratio; rectangles defer to the base setting.
        return if (shapeType == BoundedShape.ShapeType.CIRCLE) false else super.isAspectLocked()
    }

    override fun createAnnotation(): RectShapeAnnotation {
        val shape =
            BoundedShape(
                specialModeHandler.color,
                specialModeHandler.fillColor,
                specialModeHandler.thickness,
                specialModeHandler.alpha,
                specialModeHandler.borderStylePreset,
                shapeType
            )

        // Only MeasurementMode.AREA is set here, whatever the shape type, so ellipses and
        // rectangles report area alike.
        val measurementValueConfiguration = specialModeHandler.measurementValueConfiguration
        shape.setMeasurement(
            MeasurementProperties(
                measurementValueConfiguration.scale,
                measurementValueConfiguration.precision,
                MeasurementMode.AREA,
                specialModeHandler.fragment.document?.let { DocumentHelper.getInternalDocument(it) }?.secondaryMeasurementUnit
            )
        )

        return RectShapeAnnotation(shape)
    }
}
