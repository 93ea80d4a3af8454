package com.pspdfkit.compose.ui.components

import com.pspdfkit.internal.ui.composables.ZoomState

/**
 * Updates the vertical zoom offset from the scrollbar position.
 */
internal suspend fun updateZoomOffsetY(zoomState: ZoomState, newY: Float) {
    // The zoom offset runs opposite to the scrollbar position
    zoomState.changeOffsetY(1 - newY)
}
