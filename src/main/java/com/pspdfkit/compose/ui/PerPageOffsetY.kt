package com.pspdfkit.compose.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * Places the head at the vertical offset, truncated to whole pixels; density is unused.
 */
internal class PerPageOffsetY(
    private val offsetY: MutableFloatState,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = IntOffset(x = 0, y = offsetY.floatValue.toInt())
}
