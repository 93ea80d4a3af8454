package com.pspdfkit.internal.views.annotations.selection

import android.graphics.RectF
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.internal.views.annotations.AnnotationScaleHandles

/**
 * Lists the four side handles and four corner handles clockwise from the top, so an index shifted
 * modulo 4 moves a handle to its neighbour.
 */
internal class AnnotationSelectionHandles {
    companion object {
        val sides = listOf(
            AnnotationScaleHandles.ResizeHandle.TOP_CENTER,
            AnnotationScaleHandles.ResizeHandle.CENTER_RIGHT,
            AnnotationScaleHandles.ResizeHandle.BOTTOM_CENTER,
            AnnotationScaleHandles.ResizeHandle.CENTER_LEFT,
        )

        @JvmStatic
        fun getRotationIndex(pageRotation: Int) = when (pageRotation) {
            90 -> 3
            180 -> 2
            270 -> 1
            else -> 0
        }

        val corners = listOf(
            AnnotationScaleHandles.ResizeHandle.TOP_LEFT,
            AnnotationScaleHandles.ResizeHandle.TOP_RIGHT,
            AnnotationScaleHandles.ResizeHandle.BOTTOM_RIGHT,
            AnnotationScaleHandles.ResizeHandle.BOTTOM_LEFT,
        )

        fun getRotatedBounds(annotation: Annotation): RectF {
            // The box is sorted in place so that width and height come out non-negative.
            val annotationBoundingBox = annotation.boundingBox.apply { sort() }
            val rotatedBoundsWidth: Float
            val rotatedBoundsHeight: Float
            // Adds annotation and page rotation, for example 270 + 180 gives 90, which swaps the
            // axes.
            val rotation = (annotation.internal.rotation + annotation.internal.pageRotation) % 360

            if (rotation == 90 || rotation == 270) {
                // Need to flip height <> width of bounds when the rotation is 90 or 270 degrees.
                rotatedBoundsWidth = annotationBoundingBox.height()
                rotatedBoundsHeight = annotationBoundingBox.width()
            } else {
                rotatedBoundsWidth = annotationBoundingBox.width()
                rotatedBoundsHeight = annotationBoundingBox.height()
            }
            // Only the size matters to callers, so the rect always starts at the origin.
            return RectF(0.0f, 0.0f, rotatedBoundsWidth, rotatedBoundsHeight)
        }
    }
}
