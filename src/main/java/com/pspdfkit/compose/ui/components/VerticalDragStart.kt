package com.pspdfkit.compose.ui.components

import androidx.compose.ui.geometry.Offset

/**
 * Turns drag start into scrollbar dragging state.
 */
internal class VerticalDragStart(
    private val isDragging: (Boolean) -> Unit,
) : (Offset) -> Unit {

    /**
     * The start offset is unused; only the fact that a drag began matters.
     */
    override fun invoke(offset: Offset) {
        isDragging(true)
    }
}
