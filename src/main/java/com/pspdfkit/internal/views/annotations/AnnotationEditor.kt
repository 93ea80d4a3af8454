package com.pspdfkit.internal.views.annotations

import android.graphics.RectF
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.internal.configuration.theming.GuideThemeConfig

/**
 * An interface for a class that can handle annotation editing.
 */
internal interface AnnotationEditor {

    /** An interface for a class that will be notified of editing events. */
    interface AnnotationEditorListener {
        /** Called when the user finished editing. */
        fun onEditingFinished()

        /** Called when the bounding box of the edited annotation has changed. */
        fun onBoundingBoxChanged(rect: RectF)

        /** Called when the theme of the editor has changed. */
        fun onThemeChanged(themeConfiguration: GuideThemeConfig)
    }

    /**
     * Attach the annotation editor to a given annotation view.
     * @param view The view attaching the editor.
     * @param scaler An optional listener to notify of editor changes.
     * @return True if the editor was attached to the view successfully.
     */
    fun attachView(view: AnnotationView<out Annotation>, scaler: AnnotationBoundsListener?): Boolean

    /**
     * Dismiss the currently active annotation editor.
     */
    fun dismiss()

    /**
     * Return true if the annotation editor is currently active/visible.
     */
    fun isActive(): Boolean

    /**
     * Controls whether the bounding box of the edited annotation is drawn.
     */
    fun setShowBoundingBox(showBoundingBox: Boolean)

    /**
     * Handle scale handle.
     * @param scaleHandle Selected scale handle.
     * @return True, if consumed, False otherwise.
     */
    fun handleScaleHandle(scaleHandle: AnnotationScaleHandles.ResizeHandle): Boolean

    /**
     * Implements behaviour according to selected edit handle.
     *
     * @param editHandle The selected edit handle.
     * @return True if event was handled by handle, false otherwise.
     */
    fun handleEditHandle(editHandle: Int): Boolean

    /** Whether annotation editor is in resizing state. */
    fun isResizing(): Boolean

    /** Whether annotation editor is in rotating state. */
    fun isRotating(): Boolean

    /** Whether annotation editor is in moving state. */
    fun isMoving(): Boolean

    /** Whether annotation editor is in selecting state. */
    fun isSelecting(): Boolean

    /** Whether annotation editor is in drawing state. */
    fun isDrawing(): Boolean

    /** Returns current page rotation to render annotations. */
    fun getPageRotation(): Int

    /**
     * Sets the page rotation used when rendering annotations; getPageRotation returns this value.
     */
    fun setPageRotation(pageRotation: Int)

    /** Whether annotation is currently focused for editing. */
    fun isEditable(): Boolean

    /** Returns true if the annotation can be scaled within the bounds of the page. */
    fun isScalable(): Boolean

    /**
     * Returns the editor to its initial state.
     */
    fun reset()

    /** Returns true if the editor is focused and should be drawn. */
    fun isFocused(): Boolean

    /**
     * Tells the editor to display elements for writing mode.
     * @param writingModeActive Whether writing mode is active or not.
     */
    fun setWritingModeActive(writingModeActive: Boolean)
}
