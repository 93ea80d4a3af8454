package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.specialMode.handler.ContentEditingHandler
import com.pspdfkit.internal.undo.BaseUndoExecutor
import com.pspdfkit.undo.exceptions.UndoEditFailedException

internal class LineSpacingEditHandler(
    private val handler: ContentEditingHandler,
    listener: BaseUndoExecutor.UndoExecutorListener<in TextBlockLineSpacingEdit>?,
) : ContentEditUndoAction<TextBlockLineSpacingEdit>(TextBlockLineSpacingEdit::class.java, listener) {

    override fun performRedo(edit: TextBlockLineSpacingEdit) {
        applyEdit(edit, undo = false)
    }

    override fun performUndo(edit: TextBlockLineSpacingEdit) {
        applyEdit(edit, undo = true)
    }

    private fun applyEdit(edit: TextBlockLineSpacingEdit, undo: Boolean) {
        try {
            // A text block that can no longer be found makes the edit a silent no-op.
            val textBlock = handler.getTextBlock(edit.pageIndex, edit.textBlockId) ?: return
            val pageHandler = handler.pageHandlers.firstOrNull { it.pageIndex == edit.pageIndex }
            // The line spacing is applied to the block before the page handler refreshes the view
            // from it.
            handler.applyLineSpacing(textBlock, edit.getLineSpacing(undo))
            if (pageHandler != null) {
                // Listeners are not notified, so replaying the edit does not record a new undo
                // step.
                pageHandler.updateTextBlock(textBlock, shouldNotify = false, removeOriginal = true)
                pageHandler.invalidate(textBlock.id)
                pageHandler.updateTextBlockState(textBlock, textBlock.state)
            }
        } catch (e: Exception) {
            val action = if (undo) "undo" else "redo"
            // Failures are wrapped so callers only have to handle UndoEditFailedException.
            throw UndoEditFailedException("Content Editing $action operation failed", e)
        }
    }
}
