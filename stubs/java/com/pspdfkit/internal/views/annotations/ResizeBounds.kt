// Stand-in for the PDF SDK's ResizeBounds (internal): the rect of an annotation being resized, next to the rect it
// started from; called members only.
package com.pspdfkit.internal.views.annotations

import android.graphics.RectF

/** [deltaRect] is the live rect of the resize (changes to it are the resize); [startRect] is where it started. */
class ResizeBounds(val startRect: RectF, val deltaRect: RectF) {
    val scaleX: Float get() = deltaRect.width() / startRect.width()
    val scaleY: Float get() = deltaRect.height() / startRect.height()
    val left: Float get() = deltaRect.left
    val top: Float get() = deltaRect.top
    val right: Float get() = deltaRect.right
    val bottom: Float get() = deltaRect.bottom
}
