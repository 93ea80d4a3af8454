package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.specialMode.handler.ContentEditingHandler
import com.pspdfkit.internal.undo.BaseUndoExecutor
import com.pspdfkit.undo.exceptions.UndoEditFailedException

internal class AnchorSizeEditHandler(
    private val handler: ContentEditingHandler,
    listener: BaseUndoExecutor.UndoExecutorListener<in TextBlockAnchorSizeEdit>?,
) : ContentEditUndoAction<TextBlockAnchorSizeEdit>(TextBlockAnchorSizeEdit::class.java, listener) {

    override fun performRedo(edit: TextBlockAnchorSizeEdit) {
        applyEdit(edit, undo = false)
    }

    override fun performUndo(edit: TextBlockAnchorSizeEdit) {
        applyEdit(edit, undo = true)
    }

    private fun applyEdit(edit: TextBlockAnchorSizeEdit, undo: Boolean) {
        try {
            // A missing text block turns the edit into a no-op.
            val textBlock = handler.getTextBlock(edit.pageIndex, edit.textBlockId) ?: return
            val pageHandler = handler.pageHandlers.firstOrNull { it.pageIndex == edit.pageIndex }

            val anchor = edit.getAnchor(undo)
            if (pageHandler != null) {
                // Only the anchor position is passed here, and a null anchor or size is left to
                // the page handler.
                pageHandler.updateAnchorSize(textBlock, anchor?.position, edit.getSize(undo))
                pageHandler.invalidate(textBlock.id)
            } else {
                // We have no page handler, edit the TextBlock directly.
                anchor?.let { textBlock.anchor = it }
                // Without a page handler, a null size leaves the block size unchanged and null is
                // passed as the second argument of applyEdit.
                edit.getSize(undo)?.let { size ->
                    textBlock.applyEdit(handler.createSizeEdit(textBlock, size).edit, null)
                }
            }
        } catch (e: Exception) {
            val action = if (undo) "undo" else "redo"
            // Every exception is rewrapped with the direction, undo or redo, in its message.
            throw UndoEditFailedException("Content Editing $action operation failed", e)
        }
    }
}
