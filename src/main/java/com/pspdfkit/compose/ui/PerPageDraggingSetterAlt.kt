package com.pspdfkit.compose.ui

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Drag-state callback that forwards the flag to the shared dragging state.
 */
internal class PerPageDraggingSetterAlt(
    private val isDragging: MutableState<AtomicBoolean>,
) : (Boolean) -> Unit {
    override fun invoke(dragging: Boolean) {
        isDragging.value.set(dragging)
    }
}
