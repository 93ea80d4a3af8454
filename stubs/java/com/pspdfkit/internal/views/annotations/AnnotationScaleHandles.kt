// Stand-in for the PDF SDK's annotation selection layout (internal): the view group around a selected annotation that draws its resize and rotation handles.
package com.pspdfkit.internal.views.annotations

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

abstract class AnnotationScaleHandles(context: Context) : ViewGroup(context) {

    enum class ResizeHandle {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT, ROTATION
    }

    var scaleHandleDrawableInitialRotation: Float = 0f

    var scaleHandleDrawableRotation: Float = 0f

    /** Writes the child's bounds in this layout's coordinates into [outRect] and returns it. */
    fun getChildBoundingBox(child: View, outRect: Rect): Rect {
        outRect.set(child.left, child.top, child.right, child.bottom)
        return outRect
    }

    abstract fun updateScaleHandles()

    abstract fun getHandlePoint(handle: ResizeHandle): Point

    abstract fun getZoomScale(): Float
}
