package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.undo.BaseUndoExecutor

/**
 * Base class for content editing undo executors; edits can always be undone and redone.
 */
internal abstract class ContentEditUndoAction<T : TextBlockEdit>(
    editClass: Class<T>,
    undoExecutorListener: BaseUndoExecutor.UndoExecutorListener<in T>?,
) : BaseUndoExecutor<T>(editClass, undoExecutorListener) {
    /**
     * Content edits are always undoable and redoable, whatever their contents.
     */
    override fun canUndo(edit: T): Boolean = true

    override fun canRedo(edit: T): Boolean = true
}
