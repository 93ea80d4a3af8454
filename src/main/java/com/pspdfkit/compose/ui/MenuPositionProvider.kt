package com.pspdfkit.compose.ui

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal class MenuPositionProvider(
    private val offset: IntOffset,
    private val setDropDownAnchor: (IntOffset) -> Unit
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val anchor = anchorBounds.topLeft + offset
        // Centers the popup horizontally over the anchor and places it just above. For a 200x80
        // popup at anchor (500, 300), the result is (400, 220).
        val centeringOffset = IntOffset(
            x = popupContentSize.width / 2,
            y = popupContentSize.height
        )
        return (anchor - centeringOffset).let {
            // Keep the menu inside the anchor bounds; if it doesn't fit, coerceIn throws and the
            // unclamped position is used
            try {
                IntOffset(
                    x = it.x.coerceIn(anchorBounds.left, anchorBounds.right - popupContentSize.width),
                    y = it.y.coerceIn(anchorBounds.top, anchorBounds.bottom - popupContentSize.height)
                )
            } catch (exception: Exception) {
                it
            }
        }.also {
            // Reports where a drop-down should attach. In LTR that is the menu's right edge, x
            // plus the popup width. In RTL it is the menu's left edge.
            when (layoutDirection) {
                LayoutDirection.Ltr -> setDropDownAnchor(it + IntOffset(x = popupContentSize.width, y = 0))
                LayoutDirection.Rtl -> setDropDownAnchor(it)
            }
        }
    }
}
