package com.pspdfkit.internal.undo

import com.pspdfkit.internal.undo.annotations.UndoStateListener

/**
 * Acts as a listener itself, so edits reported through onUndoStateChanged can be collected and
 * forwarded as one grouped edit.
 */
internal class ListenerEditRecorder(listener: UndoStateListener) :
    EditRecorder<UndoEdit>(listener),
    UndoStateListener {

    /**
     * Edits received here are kept only while recording is active.
     */
    override fun onUndoStateChanged(edit: UndoEdit) {
        addEdit(edit)
    }
}
