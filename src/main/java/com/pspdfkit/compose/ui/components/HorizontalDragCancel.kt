package com.pspdfkit.compose.ui.components

/**
 * Treats drag cancel like a normal drag stop.
 */
internal class HorizontalDragCancel(
    private val isDragging: (Boolean) -> Unit,
    private val onDragEnd: () -> Unit,
) : () -> Unit {

    /**
     * Without resetting here, an interrupted gesture would leave the bar stuck in dragging state.
     */
    override fun invoke() {
        isDragging(false)
        onDragEnd()
    }
}
