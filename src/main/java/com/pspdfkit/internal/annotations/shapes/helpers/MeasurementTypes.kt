package com.pspdfkit.internal.annotations.shapes.helpers

import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

public object MeasurementTypes {

    /**
     * True for the annotation types that are built from line segments.
     */
    @JvmStatic
    public fun isLineLikeType(type: AnnotationType): Boolean {
        return when (type) {
            AnnotationType.LINE,
            AnnotationType.POLYGON,
            AnnotationType.POLYLINE -> true
            else -> false
        }
    }

    /**
     * Only these tools are treated as measurement tools; any other tool returns false.
     */
    @JvmStatic
    public fun isMeasurementTool(tool: AnnotationTool): Boolean {
        return when (tool) {
            AnnotationTool.MEASUREMENT_AREA_ELLIPSE,
            AnnotationTool.MEASUREMENT_AREA_RECT,
            AnnotationTool.MEASUREMENT_DISTANCE,
            AnnotationTool.MEASUREMENT_PERIMETER,
            AnnotationTool.MEASUREMENT_AREA_POLYGON -> true

            else -> false
        }
    }
}
