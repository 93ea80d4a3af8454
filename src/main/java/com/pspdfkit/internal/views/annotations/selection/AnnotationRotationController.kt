package com.pspdfkit.internal.views.annotations.selection

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.internal.utilities.GeometryUtils
import com.pspdfkit.internal.views.annotations.AnnotationScaleHandles
import com.pspdfkit.internal.views.annotations.AnnotationView
import com.pspdfkit.internal.views.annotations.AppearanceStreamAnnotationView
import com.pspdfkit.utils.Size

@Suppress("SuspiciousEqualsCombination")
internal class AnnotationRotationController(private val annotationSelectionLayout: AnnotationScaleHandles) {

    companion object

    private var scaleHandleRadius: Int = 0
    /**
     * Six handle radii when rotation is supported, for example radius 10 gives 60. It is 0
     * otherwise, so the rotation handle sits on the top side.
     */
    private val rotationHandleOffset: Int
        get() = if (isRotationSupported()) (this.scaleHandleRadius * 6.0f).toInt() else 0

    private val childBoundingBox = Rect()
    private val layoutRect = Rect()
    /**
     * Scratch rects are reused on every touch event to avoid allocating. Results read from them
     * stay valid only until the next call.
     */
    private val contentSizeBuffer = RectF()
    private val contentSizeScratch = RectF()
    private var selectedViews: List<AnnotationView<Annotation>> = emptyList()
    private var rotationAffectsDrawables = true

    /**
     * The ongoing angle in radians, reset by [applyRotation] once the rotation is committed.
     * Value NaN indicates that no rotation is currently active.
     */
    private var currentRotation = Double.NaN

    /**
     * The initial rotation of the rotated annotation, set at the moment of down interaction.
     * Value NaN indicates that no rotation is currently active.
     */
    private var initialRotation = Double.NaN

    /**
     * The angle of the rotation interaction at the start, used to compute the rotation difference.
     */
    private var touchStartAngle = Double.NaN

    /**
     * The bounds of annotation selection.
     */
    private var selectionBounds = RectF(0.0f, 0.0f, 0.0f, 0.0f)

    /**
     * Compute bounds of the annotation for selection rotation.
     *
     * @param annotationView [AnnotationView] to compute the bounds for.
     * @return Bounds of the annotation.
     */
    private fun computeSelectionBounds(annotationView: AnnotationView<*>): RectF {
        val annotation = annotationView.annotation
            ?: throw IllegalArgumentException("annotationView isn't bound to an annotation.")

        // Content size is the unscaled size. Scaling it to fit the on-screen child box converts it
        // into layout pixels.
        val bounds = resolveContentSize(annotation).apply {
            sort()
        }

        annotationSelectionLayout.getChildBoundingBox(annotationView.asView(), childBoundingBox).apply {
            sort()
            val scaleFactorX: Float
            val scaleFactorY: Float
            val entireRotation =
                annotation.internal.rotation.toFloat() + pageRotationOf(annotation)

            // The smaller of the two ratios keeps the rotated content inside the child box. Both
            // factors are the same value, so the aspect ratio of the content is kept.
            GeometryUtils.getRotatedSize(Size(bounds.width(), bounds.height()), entireRotation).run {
                scaleFactorX = Math.min(this@apply.width() / width, this@apply.height() / height)
                scaleFactorY = Math.min(this@apply.width() / width, this@apply.height() / height)
            }

            bounds.set(0.0f, 0.0f, bounds.width() * scaleFactorX, bounds.height() * scaleFactorY)
        }

        return bounds
    }

    /**
     * Set the scale handle radius and whether rotation should apply to the drawing of rotatable scale handles.
     */
    fun setScaleHandleStyle(radius: Int, rotationAffectsScaleHandleDrawables: Boolean) {
        this.scaleHandleRadius = radius
        this.rotationAffectsDrawables = rotationAffectsScaleHandleDrawables
    }

    fun isRotationSupported(): Boolean {
        // Rotation applies only to a single selection whose annotation allows UI rotation.
        // Multi-selection or an unbound view disables it.
        return selectedViews.size == 1 && selectedViews[0].annotation?.isUiRotationSupported == true
    }

    /**
     * Resets the scale handle drawable rotation for a newly selected view.
     *
     * @param annotationView the selected [AnnotationView].
     */
    private fun resetScaleHandleDrawables(annotationView: AnnotationView<*>) {
        val annotation = annotationView.annotation
            ?: throw IllegalArgumentException("annotationView isn't bound to an annotation.")

        // Set the initial rotation to include the existing rotation.
        annotationSelectionLayout.scaleHandleDrawableInitialRotation =
            annotation.internal.rotation.toFloat()
        // The committed rotation goes into the initial rotation and the live delta is cleared, so
        // the handles show the saved angle with no stale gesture offset.
        annotationSelectionLayout.scaleHandleDrawableRotation = 0.0f
    }

    /**
     * Update the rotation controller with the currently selected views.
     *
     * @param selectedViews list of views being selected.
     */
    fun setSelectedViews(selectedViews: Array<AnnotationView<Annotation>>) {
        this.selectedViews = selectedViews.toList()

        // Bounds and drawables are updated only for a single selection. With several views, the
        // previous bounds are kept.
        if (selectedViews.size == 1) {
            selectionBounds.set(computeSelectionBounds(selectedViews[0]))
            resetScaleHandleDrawables(selectedViews[0])
        }
    }

    /** Returns the ongoing rotation in radians, or the annotation's own rotation if none is active. */
    private fun currentRotationRadians(annotation: Annotation): Double {
        // NaN marks an idle controller, so the stored annotation rotation is used until a gesture
        // starts.
        return if (currentRotation.isNaN()) {
            Math.toRadians(annotation.internal.rotation.toDouble())
        } else {
            currentRotation
        }
    }

    fun clearSelection() {
        this.selectedViews = emptyList()
        selectionBounds.setEmpty()
    }

    /**
     * Get the page rotation (not UI rotation) of the selected annotation.
     */
    private fun pageRotationOf(annotation: Annotation) = annotation.internal.pageRotation

    /**
     * Handle rotation for the given touch event when the selection is rotatable.
     * Applies rotation to the selected view's rendering.
     */
    fun handleRotation(event: MotionEvent?) {
        if (event == null || !isRotationSupported()) {
            return
        }

        // Compute the center of the scale control box.
        layoutRect.set(
            annotationSelectionLayout.left,
            annotationSelectionLayout.top,
            annotationSelectionLayout.right,
            annotationSelectionLayout.bottom,
        )
        val x0 = layoutRect.centerX()
        val y0 = layoutRect.centerY()

        // Compute the angle.
        val centerPoint = Point(x0, y0)
        // The angle of the touch is taken around the centre of the selection layout in view
        // coordinates. atan2 returns a value in -π..π.
        val dY = (event.y - centerPoint.y).toDouble()
        val dX = (event.x - centerPoint.x).toDouble()
        val angle = Math.atan2(dY, dX)

        val view = selectedViews[0]
        val annotation = view.annotation ?: return

        // The start angle is captured only on ACTION_DOWN. A gesture that does not begin with DOWN
        // leaves touchStartAngle NaN, so currentRotation becomes NaN.
        if (event.action == MotionEvent.ACTION_DOWN) {
            initialRotation = Math.toRadians(annotation.internal.rotation.toDouble())
            touchStartAngle = angle
        }

        // Rotation since the start of the gesture, added to the initial rotation.
        currentRotation = angle - touchStartAngle + initialRotation

        // Content size is stored before the first visual rotation, so later scaling uses the
        // unrotated size and not the growing rotated bounding box.
        if (annotation.internal.getContentSize(contentSizeBuffer) == null) {
            annotation.setContentSize(resolveContentSize(annotation), true)
        }

        // The view rotates only by the delta since the gesture started, because its rendering
        // already shows the initial rotation.
        val rotationDegrees = Math.toDegrees(currentRotation - initialRotation).toFloat()
        // Set the rotation.
        view.asView().rotation = rotationDegrees

        // Rotate our handle information.
        if (rotationAffectsDrawables) {
            annotationSelectionLayout.scaleHandleDrawableRotation = rotationDegrees
        }

        // Let the selection layout update its scale handles and redraw.
        annotationSelectionLayout.updateScaleHandles()
        annotationSelectionLayout.invalidate()
        // Bounds are recomputed after the handles are updated, so they only affect the next layout
        // and draw.
        selectionBounds.set(computeSelectionBounds(view))
    }

    /**
     * Calculates four rotated points of the currently selected annotation.
     */
    private fun rotatedCornerPoints(annotationView: AnnotationView<*>): List<PointF> {
        val annotation = annotationView.annotation
            ?: throw IllegalArgumentException("annotationView isn't bound to an annotation.")

        val canvasCenterX = annotationSelectionLayout.width / 2
        val canvasCenterY = annotationSelectionLayout.height / 2
        // Page rotation is added so that the corners follow the on-screen orientation and not the
        // one stored in the page.
        val annotationRotation =
            currentRotationRadians(annotation) + Math.toRadians(pageRotationOf(annotation).toDouble())

        // Compute the positions of the rotatable corners.

        val bounds = selectionBounds

        // The distance from the centre to a corner, padded by the handle radius on both axes. For
        // a 100×60 box with radius 10 it is √(60²+40²) ≈ 72.1.
        val hypotenuse = Math.sqrt(
            Math.pow(bounds.width() / 2.0 + this.scaleHandleRadius, 2.0) +
                Math.pow(bounds.height() / 2.0 + this.scaleHandleRadius, 2.0),
        )
        val cornerOffset = Math.atan2(
            bounds.height() / 2.0 + this.scaleHandleRadius,
            bounds.width() / 2.0 + this.scaleHandleRadius,
        )

        // Corners starting with top-left, clockwise.
        val corners = mutableListOf<PointF>()

        // Top-left sits half a turn plus the corner offset from the rotation angle. Top-right, at
        // rotation minus the offset, is mirrored.
        val angle = annotationRotation - Math.PI + cornerOffset
        corners.add(
            PointF(
                canvasCenterX + (hypotenuse * Math.cos(angle)).toFloat(),
                canvasCenterY + (hypotenuse * Math.sin(angle)).toFloat(),
            ),
        )

        val angle1 = annotationRotation - cornerOffset
        corners.add(
            PointF(
                canvasCenterX + (hypotenuse * Math.cos(angle1)).toFloat(),
                canvasCenterY + (hypotenuse * Math.sin(angle1)).toFloat(),
            ),
        )

        // The last two corners reflect the first two through the centre, giving bottom-right and
        // then bottom-left.
        val angleReverse = annotationRotation - Math.PI + cornerOffset
        corners.add(
            PointF(
                canvasCenterX - (hypotenuse * Math.cos(angleReverse)).toFloat(),
                canvasCenterY - (hypotenuse * Math.sin(angleReverse)).toFloat(),
            ),
        )

        val angle2Reverse = annotationRotation - cornerOffset
        corners.add(
            PointF(
                canvasCenterX - (hypotenuse * Math.cos(angle2Reverse)).toFloat(),
                canvasCenterY - (hypotenuse * Math.sin(angle2Reverse)).toFloat(),
            ),
        )

        return corners
    }

    fun refreshSelectionBounds() {
        if (selectedViews.size == 1) {
            selectionBounds.set(computeSelectionBounds(selectedViews[0]))
        }
    }

    /**
     * Apply the rotation after a rotation gesture completed, i.e. on pointer up pr end of action.
     * This method should not be called in between an ongoing rotation interaction.
     */
    fun <T : Annotation> applyRotation(child: AnnotationView<T>): Boolean {
        // With no active gesture there is nothing to commit. The false result lets callers skip
        // refreshing.
        if (currentRotation.isNaN()) {
            return false
        }

        val annotation = child.annotation ?: return false
        val bounds = resolveContentSize(annotation).apply {
            sort()
        }

        val annotationBounds = annotation.boundingBox.apply {
            sort()
        }

        val pageRotation = pageRotationOf(annotation)

        val rotatedContentSize = GeometryUtils.getRotatedSize(
            Size(bounds.width(), bounds.height()),
            annotation.internal.rotation.toFloat() + pageRotation,
        )

        // Uses the pre-gesture rotation, so the factor relates the current bounding box to the
        // content size that was in effect before this commit.
        val scaleFactor = Math.min(
            annotationBounds.width() / rotatedContentSize.width,
            annotationBounds.height() / rotatedContentSize.height,
        )

        // Update the annotation rotation & bounding box.
        if (annotation.type == AnnotationType.FREETEXT) {
            (annotation as FreeTextAnnotation).rotation = Math.toDegrees(currentRotation).toInt()
        } else {
            // Free text has its own rotation setter. Other types get the raw rotation set and then
            // have their bounds refitted with the scale factor.
            annotation.internal.rotation = Math.toDegrees(currentRotation).toInt()

            annotation.internal.adjustBoundsForRotation(scaleFactor)
        }

        // Carry the committed rotation over to the scale handle drawables.
        if (rotationAffectsDrawables) {
            annotationSelectionLayout.scaleHandleDrawableInitialRotation =
                Math.toDegrees(currentRotation).toFloat()
            annotationSelectionLayout.scaleHandleDrawableRotation = 0.0f
        }

        // Reset the view rotation, for appearance stream views once they have rendered.
        if (child is AppearanceStreamAnnotationView) {
            child.refreshBoundingBoxAfterRendering = true
            // Appearance stream views keep their visual rotation until a new render arrives, so
            // the annotation does not snap back to an unrotated state for a frame. The listener
            // removes itself after it runs.
            child.onRenderedListener = Runnable { resetChildRotation(child, child) }
        } else {
            child.asView().rotation = 0.0f
        }
        child.refresh()

        // Reset initial values indicating that no rotation interaction is active.
        currentRotation = Double.NaN
        initialRotation = Double.NaN
        touchStartAngle = Double.NaN

        return true
    }

    private fun resetChildRotation(view: AnnotationView<*>, child: AppearanceStreamAnnotationView) {
        (view as View).rotation = 0.0f
        child.refreshBoundingBoxAfterRendering = false
        child.onRenderedListener = null
    }

    /**
     * Update scale handle centers based on the rotation of the view.
     *
     * @param scaleHandleCenters Map of the scale handle centers.
     */
    fun updateScaleHandleCenters(scaleHandleCenters: Map<AnnotationScaleHandles.ResizeHandle, Point>) {
        if (!isRotationSupported()) {
            return
        }

        val canvasCenterX = annotationSelectionLayout.measuredWidth / 2
        val canvasCenterY = annotationSelectionLayout.measuredHeight / 2
        val annotationView = this.selectedViews[0]
        val annotation = annotationView.annotation ?: return
        val annotationRotation = currentRotationRadians(annotation)
        val pageRotation = pageRotationOf(annotation)

        val bounds = selectionBounds

        // Width and height are swapped depending on the annotation. The "width" drives the top,
        // bottom and rotation handles along the rotated vertical axis.
        val boundsWidth = if (annotation.internal.needsFlippedContentSize()) {
            bounds.width()
        } else {
            bounds.height()
        }

        val boundsHeight = if (annotation.internal.needsFlippedContentSize()) {
            bounds.height()
        } else {
            bounds.width()
        }

        val rotationAngle = Math.PI / 2

        // The rotation point centered on the canvas.
        scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.ROTATION]?.set(
            (
                canvasCenterX +
                    Math.cos(annotationRotation - rotationAngle) * (rotationHandleOffset + boundsWidth / 2)
                ).toInt(),
            (
                canvasCenterY +
                    Math.sin(annotationRotation - rotationAngle) * (rotationHandleOffset + boundsWidth / 2)
                ).toInt(),
        )

        // Compute the positions of the rotatable corners.
        val corners = rotatedCornerPoints(annotationView)
        // Compute the corners for free text annotations based on the page rotation.
        if (annotation is FreeTextAnnotation) {
            // Free text corners are relabelled by the page rotation, so top-left stays the visual
            // top-left after the page is turned.
            val rotationIndex = AnnotationSelectionHandles.getRotationIndex(pageRotation)

            // Corners starting with top-left, clockwise.
            scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.TOP_LEFT]?.set(
                corners[rotationIndex % 4].x.toInt(),
                corners[rotationIndex % 4].y.toInt(),
            )
            scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.TOP_RIGHT]?.set(
                corners[(1 + rotationIndex) % 4].x.toInt(),
                corners[(1 + rotationIndex) % 4].y.toInt(),
            )
            scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.BOTTOM_RIGHT]?.set(
                corners[(2 + rotationIndex) % 4].x.toInt(),
                corners[(2 + rotationIndex) % 4].y.toInt(),
            )
            scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.BOTTOM_LEFT]?.set(
                corners[(3 + rotationIndex) % 4].x.toInt(),
                corners[(3 + rotationIndex) % 4].y.toInt(),
            )
        } else {
            // Compute the corners based on the rotation of the selection rectangle.
            // Compute the bounding box around the rotated corner points.
            var minX = corners[0].x
            var minY = corners[0].y
            var maxX = corners[0].x
            var maxY = corners[0].y
            corners.forEach {
                minX = minOf(it.x, minX)
                minY = minOf(it.y, minY)
                maxX = maxOf(it.x, maxX)
                maxY = maxOf(it.y, maxY)
            }

            scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.TOP_LEFT]?.set(
                minX.toInt(),
                minY.toInt(),
            )
            scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.TOP_RIGHT]?.set(
                maxX.toInt(),
                minY.toInt(),
            )
            scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.BOTTOM_LEFT]?.set(
                minX.toInt(),
                maxY.toInt(),
            )
            scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.BOTTOM_RIGHT]?.set(
                maxX.toInt(),
                maxY.toInt(),
            )
        }

        // Compute the positions of the rotatable sides.

        val hypotenuseSides = boundsWidth / 2 + this.scaleHandleRadius
        // Top / bottom sides.
        scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.TOP_CENTER]?.set(
            (canvasCenterX + hypotenuseSides * Math.cos(annotationRotation - rotationAngle)).toInt(),
            (canvasCenterY + hypotenuseSides * Math.sin(annotationRotation - rotationAngle)).toInt(),
        )
        scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.BOTTOM_CENTER]?.set(
            (canvasCenterX - hypotenuseSides * Math.cos(annotationRotation - rotationAngle)).toInt(),
            (canvasCenterY - hypotenuseSides * Math.sin(annotationRotation - rotationAngle)).toInt(),
        )

        // Left / right side.
        val hypotenuseLeftRight = boundsHeight / 2 + this.scaleHandleRadius
        scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.CENTER_LEFT]?.set(
            (canvasCenterX - hypotenuseLeftRight * Math.cos(annotationRotation)).toInt(),
            (canvasCenterY - hypotenuseLeftRight * Math.sin(annotationRotation)).toInt(),
        )
        scaleHandleCenters[AnnotationScaleHandles.ResizeHandle.CENTER_RIGHT]?.set(
            (canvasCenterX + hypotenuseLeftRight * Math.cos(annotationRotation)).toInt(),
            (canvasCenterY + hypotenuseLeftRight * Math.sin(annotationRotation)).toInt(),
        )
    }

    /**
     * Draw a rotated bounding box around the scale handles for the currently selected annotation.
     *
     * @param canvas Canvas to draw on.
     */
    fun drawBoundingBox(canvas: Canvas, boundingBoxPaint: Paint) {
        if (!isRotationSupported()) {
            return
        }

        val corners = rotatedCornerPoints(selectedViews[0])
        // The wrap with % joins the last corner back to the first to close the outline.
        corners.forEachIndexed { index, point ->
            canvas.drawLine(
                point.x,
                point.y,
                corners[(index + 1) % corners.size].x,
                corners[(index + 1) % corners.size].y,
                boundingBoxPaint,
            )
        }
    }

    /**
     * Unrotated selection bounds, padded by the scale handle radius and centered in the layout.
     *
     * @param out Rect receiving the bounds.
     * @param annotationSelectionLayoutWidth Width of the selection layout.
     * @param annotationSelectionLayoutHeight Height of the selection layout.
     */
    fun getRotationHandleBounds(out: Rect, annotationSelectionLayoutWidth: Int, annotationSelectionLayoutHeight: Int) {
        val canvasCenterX = annotationSelectionLayoutWidth / 2
        val canvasCenterY = annotationSelectionLayoutHeight / 2

        val bounds = selectionBounds

        val hypotenuse = Math.sqrt(
            Math.pow(bounds.width() / 2.0 + this.scaleHandleRadius, 2.0) +
                Math.pow(bounds.height() / 2.0 + this.scaleHandleRadius, 2.0),
        )
        val cornerOffset = Math.atan2(
            bounds.height() / 2.0 + this.scaleHandleRadius,
            bounds.width() / 2.0 + this.scaleHandleRadius,
        )

        // The rotation is taken as zero, so this is the unrotated top-left offset. Negating it
        // gives the bottom-right corner.
        val rotationAngle = -Math.PI + cornerOffset
        val offsetX = (hypotenuse * Math.cos(rotationAngle)).toInt()
        val offsetY = (hypotenuse * Math.sin(rotationAngle)).toInt()

        out.set(
            canvasCenterX + offsetX,
            canvasCenterY + offsetY,
            canvasCenterX - offsetX,
            canvasCenterY - offsetY,
        )
    }

    /**
     * Content size of the annotation, falling back to its rotated bounds.
     */
    private fun resolveContentSize(annotation: Annotation): RectF {
        val contentSize = annotation.internal.getContentSize(contentSizeScratch)

        // The fallback already includes the rotation swap, because stored content size is missing
        // only for annotations that have never been rotated.
        return contentSize ?: AnnotationSelectionHandles.getRotatedBounds(annotation)
    }
}
