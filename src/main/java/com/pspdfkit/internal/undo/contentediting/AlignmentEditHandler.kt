package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.specialMode.handler.ContentEditingHandler
import com.pspdfkit.internal.undo.BaseUndoExecutor
import com.pspdfkit.undo.exceptions.UndoEditFailedException

internal class AlignmentEditHandler(
    private val handler: ContentEditingHandler,
    listener: BaseUndoExecutor.UndoExecutorListener<in TextBlockAlignmentEdit>?,
) : ContentEditUndoAction<TextBlockAlignmentEdit>(TextBlockAlignmentEdit::class.java, listener) {

    override fun performRedo(edit: TextBlockAlignmentEdit) {
        applyEdit(edit, undo = false)
    }

    override fun performUndo(edit: TextBlockAlignmentEdit) {
        applyEdit(edit, undo = true)
    }

    private fun applyEdit(edit: TextBlockAlignmentEdit, undo: Boolean) {
        try {
            // A text block that can no longer be found makes the edit a silent no-op instead of a
            // failure.
            val textBlock = handler.getTextBlock(edit.pageIndex, edit.textBlockId) ?: return
            // The page may have no page handler; the alignment is still applied to the block
            // model, but no view update is done.
            val pageHandler = handler.pageHandlers.firstOrNull { it.pageIndex == edit.pageIndex }
            handler.applyAlignment(textBlock, edit.getAlignment(undo))
            if (pageHandler != null) {
                // Page state is refreshed without notifying listeners, which keeps applying an
                // undo from recording a new edit.
                pageHandler.updateTextBlock(textBlock, shouldNotify = false, removeOriginal = true)
                pageHandler.invalidate(textBlock.id)
                pageHandler.updateTextBlockState(textBlock, textBlock.state)
            }
        } catch (e: Exception) {
            val action = if (undo) "undo" else "redo"
            // Any failure, including one from the page handler, is reported as an undo failure
            // that names the direction.
            throw UndoEditFailedException("Content Editing $action operation failed", e)
        }
    }
}
