package com.pspdfkit.internal.performanceMonitoring

import com.pspdfkit.annotations.AnnotationType

object AnnotationRenderingKeys {

    /**
     * Produces a key such as "annotation_rendering(INK)", one per annotation type.
     */
    @JvmStatic
    fun getAnnotationRenderingName(type: AnnotationType) = "annotation_rendering(${type.name})"
}
