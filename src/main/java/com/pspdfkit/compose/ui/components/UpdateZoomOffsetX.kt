package com.pspdfkit.compose.ui.components

import com.pspdfkit.internal.ui.composables.ZoomState

/**
 * Updates the horizontal zoom offset from the scrollbar position.
 */
internal suspend fun updateZoomOffsetX(zoomState: ZoomState, newX: Float) {
    // The zoom offset runs opposite to the scrollbar position
    zoomState.changeOffsetX(1 - newX)
}
