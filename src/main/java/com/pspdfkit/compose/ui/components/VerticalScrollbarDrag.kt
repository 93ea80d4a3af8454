package com.pspdfkit.compose.ui.components

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Cancel is handled like a normal end, so callers always see isDragging reset to false and
 * onDragEnd called once a gesture stops.
 */
internal suspend fun PointerInputScope.verticalScrollbarDrag(
    isDragging: (Boolean) -> Unit,
    onDragEnd: () -> Unit,
    onDrag: (change: Float) -> Unit,
) {
    // Only the vertical drag delta in pixels reaches onDrag; the pointer change is neither
    // consumed nor forwarded here.
    detectVerticalDragGestures(
        onDragStart = { isDragging(true) },
        onDragEnd = {
            isDragging(false)
            onDragEnd()
        },
        onDragCancel = {
            isDragging(false)
            onDragEnd()
        },
        onVerticalDrag = { _, dragAmount -> onDrag(dragAmount) }
    )
}
