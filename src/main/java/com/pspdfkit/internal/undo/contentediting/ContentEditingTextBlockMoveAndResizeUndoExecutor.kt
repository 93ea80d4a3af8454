package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.specialMode.handler.ContentEditingSpecialModeHandler
import com.pspdfkit.internal.undo.BaseUndoExecutor
import com.pspdfkit.internal.views.page.handler.ContentEditingModeHandler
import com.pspdfkit.undo.exceptions.UndoEditFailedException

internal class ContentEditingTextBlockMoveAndResizeUndoExecutor(
    private val handler: ContentEditingSpecialModeHandler,
    listener: BaseUndoExecutor.UndoExecutorListener<ContentEditingTextBlockMoveAndResizeEdit>? = null
) :
    ContentEditingUndoExecutor<ContentEditingTextBlockMoveAndResizeEdit>(ContentEditingTextBlockMoveAndResizeEdit::class.java, listener) {

    override fun performUndo(edit: ContentEditingTextBlockMoveAndResizeEdit) {
        performUndoRedoOperation(edit, true)
    }

    override fun performRedo(edit: ContentEditingTextBlockMoveAndResizeEdit) {
        performUndoRedoOperation(edit, false)
    }

    private fun performUndoRedoOperation(edit: ContentEditingTextBlockMoveAndResizeEdit, isUndo: Boolean) {
        try {
            // If the text block can no longer be found, the edit is skipped without an error.
            val textBlock: TextBlock = handler.getModifiedTextBlock(edit.pageIndex, edit.textBlockId)
                ?: return

            // A page with an active handler is updated through that handler so the view follows;
            // otherwise only the model is changed.
            val pageHandler: ContentEditingModeHandler? = handler.activePageModeHandlers.firstOrNull { it.pageIndex == edit.pageIndex }
            if (pageHandler != null) {
                pageHandler.moveAndResizeTextBlock(textBlock, edit.getAnchor(isUndo)?.asPointF, edit.getSize(isUndo))
                // Selects the block after the change so the user sees which block undo or redo
                // affected.
                pageHandler.setSelectedTextBlock(textBlock.id)
            } else {
                // No active page handler for this page: update the text block model directly.
                edit.getAnchor(isUndo)?.let { point ->
                    textBlock.moveAnchorTo(point)
                }
                // Width changes go through the handler so the block's update info is recomputed,
                // and the result replaces the block's stored update info.
                edit.getSize(isUndo)?.let { width ->
                    val updateInfo = handler.setWidth(textBlock, width).convertedJSONResult
                    textBlock.setNewUpdateInfo(updateInfo, null)
                }
            }
        } catch (e: Exception) {
            // Any failure, including one from the handler calls, is rethrown as
            // UndoEditFailedException with the original as its cause.
            throw UndoEditFailedException("Content Editing ${if (isUndo) "undo" else null ?: "redo"} operation failed", e)
        }
    }
}
