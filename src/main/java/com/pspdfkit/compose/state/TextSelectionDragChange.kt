package com.pspdfkit.compose.state

/**
 * Notified when the dragged text selection handle changes.
 */
fun interface TextSelectionDragChange {

    /**
     * Receives the handle being dragged, including NONE, and may suspend while it handles the
     * change.
     */
    suspend fun onDragChanged(dragHandle: TextSelectionState.DragHandle)

}
