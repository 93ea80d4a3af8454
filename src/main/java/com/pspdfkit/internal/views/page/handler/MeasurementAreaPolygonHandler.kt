package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.internal.annotations.shapes.PolygonShape
import com.pspdfkit.internal.annotations.shapes.ShapeDrawable
import com.pspdfkit.internal.annotations.shapes.annotations.PolygonShapeAnnotation
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler
import com.pspdfkit.internal.utilities.DocumentHelper
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Creates area-measurement polygons; each new shape takes the current style and measurement
 * configuration from the special mode handler.
 */
internal class MeasurementAreaPolygonHandler(
    handler: SpecialModeHandler,
    toolVariant: AnnotationToolVariant,
) : BaseShapeCreationHandler<PolygonShapeAnnotation>(handler, toolVariant) {

    override fun createAnnotation(): PolygonShapeAnnotation {
        val shape =
            PolygonShape(
                specialModeHandler.color,
                specialModeHandler.fillColor,
                specialModeHandler.thickness,
                specialModeHandler.alpha,
                specialModeHandler.borderStylePreset
            )

        // The secondary unit is null when the fragment has no document loaded, so the measurement
        // then carries only the primary configuration.
        val measurementValueConfiguration = specialModeHandler.measurementValueConfiguration
        shape.setMeasurement(
            MeasurementProperties(
                measurementValueConfiguration.scale,
                measurementValueConfiguration.precision,
                MeasurementMode.AREA,
                specialModeHandler.fragment.document?.let { DocumentHelper.getInternalDocument(it) }?.secondaryMeasurementUnit
            )
        )

        return PolygonShapeAnnotation(shape)
    }

    override fun getAnnotationTool(): AnnotationTool {
        return AnnotationTool.MEASUREMENT_AREA_POLYGON
    }

    override fun getAnnotationType(): HandlerType {
        return HandlerType.POLYGON_ANNOTATIONS
    }

    /**
     * Runs the base finished-state update first so the annotation's draw state is current before
     * it is read.
     */
    override fun updateFinishedState() {
        super.updateFinishedState()

        // The polygon shape is only enabled once drawing is no longer in progress.
        annotation?.let { annotation ->
            annotation.setShapeEnabled(annotation.state !== ShapeDrawable.DrawState.IN_PROGRESS)
        }
    }
}
