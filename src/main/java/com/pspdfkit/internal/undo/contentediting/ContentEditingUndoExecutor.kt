package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.undo.BaseUndoExecutor

/**
 * Base executor for content editing edits; every such edit is always reported as undoable and
 * redoable.
 */
internal abstract class ContentEditingUndoExecutor<T : TextBlockEdit>(
    editClass: Class<T>,
    listener: BaseUndoExecutor.UndoExecutorListener<T>?
) : BaseUndoExecutor<T>(editClass, listener) {
    override fun canUndo(edit: T): Boolean {
        return true
    }

    override fun canRedo(edit: T): Boolean {
        return true
    }
}
