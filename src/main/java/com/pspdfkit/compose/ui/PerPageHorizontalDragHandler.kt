package com.pspdfkit.compose.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Converts horizontal head drag deltas into an offset clamped to the track, then into a pager
 * position.
 */
internal class PerPageHorizontalDragHandler(
    private val pageCount: Int,
    private val scope: CoroutineScope,
    private val offsetX: MutableFloatState,
    private val foundation: State<IntSize>,
    private val pager: PagerState,
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        offsetX.floatValue =
            (offsetX.floatValue + it).coerceIn(0f, foundation.value.width.toFloat())

        // Offset 150 on a 300 px track with 5 pages gives position 2.0; the fractional part
        // becomes the page offset.
        val position = (offsetX.floatValue / foundation.value.width) * (pageCount - 1)
        // Scrolling suspends, so it runs in the scope instead of the drag callback.
        scope.launch {
            pager.scrollToPage(position.toInt(), position.pageOffset())
        }
    }
}
