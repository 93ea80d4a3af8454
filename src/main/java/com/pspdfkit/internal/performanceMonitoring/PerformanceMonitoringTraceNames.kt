package com.pspdfkit.internal.performanceMonitoring

import com.pspdfkit.annotations.AnnotationType

/**
 * Trace names are plain strings; changing one splits its recorded history under a new name.
 */
internal object PerformanceMonitoringTraceNames {
    /**
     * Name of the performance monitoring trace for rendering of a certain annotation type
     * with a suffix added based on annotation type.
     */
    private const val ANNOTATION_RENDERING = "annotation_rendering"

    /**
     * Name of the performance monitoring trace for undo operation.
     */
    const val UNDO = "undo"

    /**
     * Name of the performance monitoring trace for redo operation.
     */
    const val REDO = "redo"

    /**
     * Provides a name for the performance monitoring trace for rendering of a certain annotation type
     * with a suffix based on annotation type.
     *
     * @param type The type for which the name is returned.
     */
    @JvmStatic
    fun annotationRendering(type: AnnotationType): String {
        // Uses the enum constant name, so an ink annotation yields "annotation_rendering(INK)";
        // renaming an enum constant changes the trace name.
        return ANNOTATION_RENDERING + "(" + type.name + ")"
    }
}
