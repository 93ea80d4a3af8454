package com.pspdfkit.compose.ui

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal class DropDownPositionProvider(private val anchor: IntOffset) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The anchor is the menu's right edge in LTR and its left edge in RTL. So in LTR the
        // drop-down is shifted left by its own width to end at that edge.
        return when (layoutDirection) {
            LayoutDirection.Ltr -> IntOffset(anchor.x - popupContentSize.width, anchor.y)
            LayoutDirection.Rtl -> IntOffset(anchor.x, anchor.y)
        }
    }
}
