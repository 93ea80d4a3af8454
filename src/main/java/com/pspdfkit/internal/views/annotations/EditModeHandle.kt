package com.pspdfkit.internal.views.annotations

/**
 * An editHandle of -1 means no edit handle is touched.
 */
data class EditModeHandle(
    val scaleHandle: AnnotationScaleHandles.ResizeHandle? = null,
    val editHandle: Int = -1,
)
