package be.pellatix.advertising.banner.xandr.util

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * True only when attached, the view is at least partly visible, and the bounds fall inside the
 * visible display frame.
 */
fun LayoutCoordinates.isOnScreen(view: View): Boolean {
    if (isAttached.not()) return false
    if (view.getGlobalVisibleRect(Rect()).not()) return false

    // The visible display frame leaves out areas covered by system bars or the keyboard.
    val displayFrame = Rect().apply { view.getWindowVisibleDisplayFrame(this) }

    return boundsInWindow().intersects(displayFrame)
}

// Horizontally the bounds must lie fully inside the frame, vertically an overlap is enough
private fun androidx.compose.ui.geometry.Rect.intersects(rect: Rect) =
    left >= rect.left && right <= rect.right && top < rect.bottom && rect.top < bottom
