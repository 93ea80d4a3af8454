package com.pspdfkit.compose.ui.components

/**
 * Treats drag cancel like a normal drag stop.
 */
internal class VerticalDragCancel(
    private val isDragging: (Boolean) -> Unit,
    private val onDragEnd: () -> Unit,
) : () -> Unit {

    /**
     * Without resetting here, an interrupted gesture would leave the bar stuck dragging.
     */
    override fun invoke() {
        isDragging(false)
        onDragEnd()
    }
}
