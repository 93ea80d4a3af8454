package com.pspdfkit.compose.ui.components

import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Forwards vertical drag deltas; the pointer change itself is ignored.
 */
internal class VerticalDragDelta(
    private val onDrag: (Float) -> Unit,
) : (PointerInputChange, Float) -> Unit {

    /**
     * dragAmount is the vertical pixel change since the last event, positive downward; the change
     * is not consumed.
     */
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        onDrag(dragAmount)
    }
}
