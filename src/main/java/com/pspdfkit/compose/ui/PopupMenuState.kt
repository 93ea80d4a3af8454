package com.pspdfkit.compose.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

data class PopupMenuState(
    val showPopup: Boolean = false,
    private val lastPress: Offset = Offset.Zero,
    val items: List<PopupMenuItem> = emptyList(),
) {
    /**
     * Pixel offset of the last press, rounded per axis, for example (10.6, 3.4) becomes (11, 3).
     */
    val offset = IntOffset(
        lastPress.x.roundToInt(),
        lastPress.y.roundToInt()
    )

    companion object {
        fun shownAt(offset: Offset, items: List<PopupMenuItem>) =
            PopupMenuState(true, offset, items)

        // Hidden state with no items and a zero offset.
        fun hidden() = PopupMenuState()
    }
}
