package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.Vec2
import java.util.UUID

/**
 * Records a text block's anchor and size before and after a move or resize; a null value means
 * that property is left unchanged when the edit is applied.
 */
internal class ContentEditingTextBlockMoveAndResizeEdit(
    pageIndex: Int,
    textBlockId: UUID,
    private val oldAnchor: Vec2? = null,
    private val newAnchor: Vec2? = null,
    private val oldSize: Float? = null,
    private val newSize: Float? = null
) : TextBlockEdit(pageIndex, textBlockId) {

    /**
     * @param forUndo = true, returns size before undo
     * otherwise, return size after redo
     */
    fun getSize(forUndo: Boolean): Float? {
        // Undo restores the old size and redo reapplies the new one, so null here means the size
        // is not touched.
        return if (forUndo) {
            oldSize
        } else {
            newSize
        }
    }

    /**
     * @param forUndo = true, returns anchor before undo
     * otherwise, return anchor after redo
     */
    fun getAnchor(forUndo: Boolean): Vec2? {
        return if (forUndo) {
            oldAnchor
        } else {
            newAnchor
        }
    }
}
