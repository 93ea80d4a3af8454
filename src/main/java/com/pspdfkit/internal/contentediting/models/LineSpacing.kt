package com.pspdfkit.internal.contentediting.models

import kotlinx.serialization.Serializable

/**
 * Serialized by property name, so renaming bottom or top changes the format.
 */
@Serializable
internal class LineSpacing(
    val bottom: Float,
    val top: Float,
)
