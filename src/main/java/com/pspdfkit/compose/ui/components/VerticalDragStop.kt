package com.pspdfkit.compose.ui.components

/**
 * Ends scrollbar dragging and notifies the drag end callback.
 */
internal class VerticalDragStop(
    private val isDragging: (Boolean) -> Unit,
    private val onDragEnd: () -> Unit,
) : () -> Unit {

    /**
     * Dragging is cleared before onDragEnd runs, so the callback already sees the bar as released.
     */
    override fun invoke() {
        isDragging(false)
        onDragEnd()
    }
}
