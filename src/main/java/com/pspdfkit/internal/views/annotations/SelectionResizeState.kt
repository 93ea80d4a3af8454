package com.pspdfkit.internal.views.annotations

import android.graphics.RectF
import android.util.SparseArray
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.utils.Size
import kotlin.jvm.JvmStatic

internal class SelectionResizeState {

    /**
     * Current rotation of the group of annotations.
     */
    var rotation = 0f

    /**
     * Current scale to apply to the group of annotations.
     */
    var scale = 0f

    /**
     * The touched scale handle or edit handle index this state was created for.
     */
    val editModeHandle: EditModeHandle
    private val lockTop: Boolean
    private val lockRight: Boolean
    private val lockLeft: Boolean
    private val lockBottom: Boolean
    private val annotations: List<Annotation>

    /**
     * Bounds captured when the state is built, used as the reference for the whole resize gesture.
     */
    class OriginalBoundsState(val originalBoundingBox: RectF, val minSizeForResizing: Size)

    // Original bounding box and minimum resize size of each annotation, keyed by object number.
    private val stateByObjectNumber = SparseArray<OriginalBoundsState>()

    /**
     * The selection box is kept as the passed reference, not copied, so changes the caller makes
     * to it are visible here.
     */
    val selectionBoundingBox: RectF

    val isLockBottom: Boolean
        get() = lockBottom

    val isLockLeft: Boolean
        get() = lockLeft

    val isLockRight: Boolean
        get() = lockRight

    val isLockTop: Boolean
        get() = lockTop

    /**
     * Builds a [SelectionResizeState] reacting to a touch on specific scale point.
     *
     * @param touchedScaleHandle A [AnnotationScaleHandles.ResizeHandle] type to create the resize state from.
     * @param selectionBoundingBox A [RectF] containing the selection's bounding box.
     * @param annotations A list of the annotations that are part of this selection
     */
    private constructor(
        touchedScaleHandle: AnnotationScaleHandles.ResizeHandle,
        lockTop: Boolean,
        lockRight: Boolean,
        lockLeft: Boolean,
        lockBottom: Boolean,
        selectionBoundingBox: RectF,
        annotations: List<Annotation>,
    ) : this(
        EditModeHandle(
            scaleHandle = touchedScaleHandle,
        ),
        lockTop,
        lockRight,
        lockLeft,
        lockBottom,
        selectionBoundingBox,
        annotations
    )

    /**
     * Builds a [SelectionResizeState] with no touched scale handle or edit handle.
     *
     * @param selectionBoundingBox A [RectF] containing the selection's bounding box.
     * @param annotations A list of the annotations that are part of this selection
     */
    private constructor(
        lockTop: Boolean,
        lockRight: Boolean,
        lockLeft: Boolean,
        lockBottom: Boolean,
        selectionBoundingBox: RectF,
        annotations: List<Annotation>,
    ) : this(
        EditModeHandle(),
        lockTop,
        lockRight,
        lockLeft,
        lockBottom,
        selectionBoundingBox,
        annotations
    )

    /**
     * Builds a [SelectionResizeState] reacting to a touch on specific edit handle.
     *
     * @param touchedEditHandleIndex An annotation edit handle index to create the resize state from.
     * @param selectionBoundingBox A [RectF] containing the selection's bounding box.
     */
    constructor(
        touchedEditHandleIndex: Int,
        lockTop: Boolean,
        lockRight: Boolean,
        lockLeft: Boolean,
        lockBottom: Boolean,
        selectionBoundingBox: RectF,
    ) : this(
        EditModeHandle(
            editHandle = touchedEditHandleIndex
        ),
        lockTop,
        lockRight,
        lockLeft,
        lockBottom,
        selectionBoundingBox,
        emptyList()
    )

    /**
     * Builds a [SelectionResizeState] reacting to a touch on specific edit handle or scale handle.
     *
     * @param editModeHandle A [EditModeHandle] containing the touched scale handle or edit handle.
     * @param lockTop If the top edge of the selection bounding box is locked.
     * @param lockRight If the right edge of the selection bounding box is locked.
     * @param lockLeft If the left edge of the selection bounding box is locked.
     * @param lockBottom If the bottom edge of the selection bounding box is locked.
     * @param selectionBoundingBox A [RectF] containing the selection's bounding box.
     * @param annotations A list of the annotations that are part of this selection
     */
    private constructor(
        editModeHandle: EditModeHandle,
        lockTop: Boolean,
        lockRight: Boolean,
        lockLeft: Boolean,
        lockBottom: Boolean,
        selectionBoundingBox: RectF,
        annotations: List<Annotation>,
    ) {
        this.editModeHandle = editModeHandle
        this.lockTop = lockTop
        this.lockRight = lockRight
        this.lockLeft = lockLeft
        this.lockBottom = lockBottom
        this.selectionBoundingBox = selectionBoundingBox
        this.annotations = annotations

        // A copy of each box is stored so that resizing the live annotation later still leaves the
        // starting bounds available. An annotation whose object number repeats overwrites the
        // earlier entry.
        annotations.forEach { annotation ->
            val boundingBox = annotation.boundingBox // In PDF coordinates.
            stateByObjectNumber.put(
                annotation.objectNumber ?: -1,
                OriginalBoundsState(
                    originalBoundingBox = RectF(boundingBox),
                    minSizeForResizing = computeMinSizeForResizing(annotation, boundingBox),
                )
            )
        }
    }

    /**
     * Only the lock flags and the handle are compared. Rotation, scale, bounding box and
     * annotations are ignored, so two states on different selections can compare equal. hashCode
     * is not overridden to match.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? SelectionResizeState)?.let {
            it.isLockBottom == lockBottom &&
                it.isLockLeft == lockLeft &&
                it.isLockRight == lockRight &&
                it.isLockTop == lockTop &&
                it.editModeHandle == editModeHandle
        } ?: false
    }

    /**
     * A state is active when either a scale handle is set or the edit index differs from the -1
     * default. The empty state has neither.
     */
    val hasActiveHandle: Boolean
        get() = editModeHandle.scaleHandle != null || editModeHandle.editHandle != -1

    /**
     * This returns null for an annotation that was not part of the selection when the state was
     * built.
     */
    fun getMinSizeForResizing(annotation: Annotation): Size? {
        return stateByObjectNumber.get(annotation.objectNumber ?: -1)?.minSizeForResizing
    }

    // Returns the annotation's original bounding box in PDF coordinates.
    fun getOriginalBoundingBox(annotation: Annotation): RectF? {
        return stateByObjectNumber.get(annotation.objectNumber ?: -1)?.originalBoundingBox
    }

    companion object {

        // Sorts the given bounding box in place and caps the annotation's minimum size to it.
        fun computeMinSizeForResizing(annotation: Annotation, bbox: RectF): Size {
            // The box is sorted before reading width and height so an inverted rectangle gives
            // non-negative sizes. Callers pass a copy, so the annotation's own box is left
            // untouched.
            bbox.sort()

            val minimumSize = annotation.minimumSize
            // Each side of the minimum size is capped at the current box, so an annotation already
            // smaller than its minimum is not forced to grow. For example, a minimum of 20x20 on a
            // 10x30 box gives 10x20.
            return Size(
                if (minimumSize.width > bbox.width()) bbox.width() else minimumSize.width,
                if (minimumSize.height > bbox.height()) bbox.height() else minimumSize.height
            )
        }

        /**
         * Builds a [SelectionResizeState] with no active handle.
         *
         * @return An empty [SelectionResizeState]
         */
        @JvmStatic
        fun empty(): SelectionResizeState {
            // The empty state has no handle, a zero bounding box and no per-annotation bounds, so
            // every lookup returns null.
            return SelectionResizeState(
                lockTop = false,
                lockRight = false,
                lockLeft = false,
                lockBottom = false,
                selectionBoundingBox = RectF(),
                annotations = emptyList(),
            )
        }

        /**
         * Builds a [SelectionResizeState] reacting to a touch on specific scale point.
         *
         * @param touchedScaleHandle A [AnnotationScaleHandles.ResizeHandle] type to create the resize state from.
         * @param selectionBoundingBox A [RectF] containing the selection's bounding box.
         * @param annotations A list of the annotations that are part of this selection
         *
         * @return A new [SelectionResizeState] built from the scale point touched.
         */
        fun fromScaleHandle(
            touchedScaleHandle: AnnotationScaleHandles.ResizeHandle,
            selectionBoundingBox: RectF,
            annotations: List<Annotation>
        ): SelectionResizeState {
            // The edges on the far side of the touched handle stay locked while the touched edges
            // move. For example, TOP_LEFT leaves only top and left free, and TOP_CENTER also locks
            // left and right, so the width cannot change.
            return when (touchedScaleHandle) {
                AnnotationScaleHandles.ResizeHandle.TOP_LEFT ->
                    SelectionResizeState(touchedScaleHandle, false, true, false, true, selectionBoundingBox, annotations)

                AnnotationScaleHandles.ResizeHandle.TOP_CENTER ->
                    SelectionResizeState(touchedScaleHandle, false, true, true, true, selectionBoundingBox, annotations)

                AnnotationScaleHandles.ResizeHandle.TOP_RIGHT ->
                    SelectionResizeState(touchedScaleHandle, false, false, true, true, selectionBoundingBox, annotations)

                AnnotationScaleHandles.ResizeHandle.CENTER_LEFT ->
                    SelectionResizeState(touchedScaleHandle, true, true, false, true, selectionBoundingBox, annotations)

                AnnotationScaleHandles.ResizeHandle.CENTER_RIGHT ->
                    SelectionResizeState(touchedScaleHandle, true, false, true, true, selectionBoundingBox, annotations)

                AnnotationScaleHandles.ResizeHandle.BOTTOM_LEFT ->
                    SelectionResizeState(touchedScaleHandle, true, true, false, false, selectionBoundingBox, annotations)

                AnnotationScaleHandles.ResizeHandle.BOTTOM_CENTER ->
                    SelectionResizeState(touchedScaleHandle, true, true, true, false, selectionBoundingBox, annotations)

                AnnotationScaleHandles.ResizeHandle.BOTTOM_RIGHT ->
                    SelectionResizeState(touchedScaleHandle, true, false, true, false, selectionBoundingBox, annotations)

                // Rotation locks no edge.
                AnnotationScaleHandles.ResizeHandle.ROTATION -> SelectionResizeState(
                    touchedScaleHandle,
                    false,
                    false,
                    false,
                    false,
                    selectionBoundingBox,
                    annotations
                )
            }
        }

        /**
         * Builds a [SelectionResizeState] reacting to a touch on specific edit handle.
         *
         * @param touchedEditHandleIndex An annotation edit handle index to create the resize state from.
         *
         * @return A new [SelectionResizeState] built from the edit point touched.
         */
        fun fromEditHandle(
            touchedEditHandleIndex: Int,
        ): SelectionResizeState {
            // Edit-handle states carry no annotations and a zero box, so the original-bounds and
            // minimum-size lookups always return null for them.
            return SelectionResizeState(
                touchedEditHandleIndex,
                lockTop = false,
                lockRight = false,
                lockLeft = false,
                lockBottom = false,
                selectionBoundingBox = RectF(),
            )
        }
    }
}
