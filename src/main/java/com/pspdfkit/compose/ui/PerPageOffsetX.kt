package com.pspdfkit.compose.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * Places the head at the horizontal offset, truncated to whole pixels; density is unused.
 */
internal class PerPageOffsetX(
    private val offsetX: MutableFloatState,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = IntOffset(x = offsetX.floatValue.toInt(), y = 0)
}
