package com.pspdfkit.compose.ui

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.unit.IntSize
import com.pspdfkit.internal.ui.composables.ZoomState

/**
 * Defaults are identity matrices and zero container size; the two matrices are expected to be
 * mutual inverses.
 */
data class SinglePageConfiguration(
    val zoomState: ZoomState = ZoomState(),
    val pageToViewMatrix: Matrix = Matrix(),
    val viewToPageMatrix: Matrix = Matrix(),
    val containerSize: IntSize = IntSize.Zero,
)
