package com.pspdfkit.compose.ui.components

import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Forwards horizontal drag deltas; the pointer change itself is ignored.
 */
internal class HorizontalDragDelta(
    private val onDrag: (Float) -> Unit,
) : (PointerInputChange, Float) -> Unit {

    /**
     * dragAmount is the horizontal pixel change since the last event, positive to the right; the
     * change is not consumed here.
     */
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        onDrag(dragAmount)
    }
}
