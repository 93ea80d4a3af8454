// Stand-in for the PDF SDK's internal Compose zoom state (com.pspdfkit.internal.ui.composables.ZoomState, rememberZoomState, zoomable): called members only.
package com.pspdfkit.internal.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer

class ZoomState(val contentSize: Size = Size.Zero) {
    var scale by mutableFloatStateOf(1f)
        private set
    var offsetX by mutableFloatStateOf(0f)
        private set
    var offsetY by mutableFloatStateOf(0f)
        private set

    /** The range the offset can travel at the given scale: half the content's growth on each side. */
    fun calculateNewBounds(newScale: Float): Rect {
        val halfWidth = contentSize.width * (newScale - 1f) / 2f
        val halfHeight = contentSize.height * (newScale - 1f) / 2f
        return Rect(-halfWidth, -halfHeight, halfWidth, halfHeight)
    }

    suspend fun changeOffsetX(x: Float) {
        offsetX = x
    }

    suspend fun changeOffsetY(y: Float) {
        offsetY = y
    }

    internal fun reset(targetScale: Float) {
        scale = targetScale
        offsetX = 0f
        offsetY = 0f
    }

    override fun toString(): String = "ZoomState(scale=$scale, offsetX=$offsetX, offsetY=$offsetY)"
}

/** Zooms to the target scale; this stand-in keeps the content centred instead of zooming around the position. */
suspend fun ZoomState.toggleScale(targetScale: Float, position: Offset) = reset(targetScale)

@Composable
fun rememberZoomState(contentSize: Size = Size.Zero): ZoomState = remember(contentSize) { ZoomState(contentSize) }

fun Modifier.zoomable(zoomState: ZoomState): Modifier = graphicsLayer {
    scaleX = zoomState.scale
    scaleY = zoomState.scale
    translationX = zoomState.offsetX
    translationY = zoomState.offsetY
}
