package com.pspdfkit.compose.ui.components

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handles horizontal dragging for the scrollbar and forwards drag deltas. Resets dragging
 * state on stop or cancel.
 */
internal suspend fun PointerInputScope.detectHorizontalScrollbarDrag(
    isDragging: (Boolean) -> Unit,
    onDragEnd: () -> Unit,
    onDrag: (Float) -> Unit,
) {
    // Cancel is wired like stop, so isDragging(false) and onDragEnd run once for every gesture
    // that started. The vertical motion is ignored, and each call builds fresh callback objects
    // bound to the given lambdas.
    detectHorizontalDragGestures(
        onDragStart = HorizontalDragStart(isDragging = isDragging),
        onDragEnd = HorizontalDragStop(
            isDragging = isDragging,
            onDragEnd = onDragEnd,
        ),
        onDragCancel = HorizontalDragCancel(
            isDragging = isDragging,
            onDragEnd = onDragEnd,
        ),
        onHorizontalDrag = HorizontalDragDelta(onDrag = onDrag),
    )
}
