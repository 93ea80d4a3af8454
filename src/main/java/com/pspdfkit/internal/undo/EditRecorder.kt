package com.pspdfkit.internal.undo

import com.pspdfkit.internal.undo.annotations.UndoStateListener

/**
 * Records edits into a list while recording is active. When recording finishes, the recorded edits are sent to the
 * listener, either as the single recorded edit or grouped into one edit.
 */
internal open class EditRecorder<T : UndoEdit>(
    /** Listener that receives the recorded edits when recording finishes.  */
    private val onEditRecordedListener: UndoStateListener,
) {

    /** The current list of recorded edits. It is replaced by a new list once the edits are sent to the listener.  */
    var edits = mutableListOf<T>()
    /** Whether the edit recorder is currently recording incoming edits.  */
    private var recording = false

    /**
     * Start recording edits. This has no effect if already recording.
     */
    open fun startRecording() {
        // Starting again while recording keeps the edits already collected, since the list is only
        // replaced in finishRecording.
        recording = true
    }

    /**
     * Finish recording edits, clear the recorded edits, and send out the edits to the listener.
     */
    open fun finishRecording() {
        recording = false
        // With no edits, the listener is not called and onFlush is skipped.
        if (edits.isEmpty()) {
            return
        }
        onFlush()
        // A single edit is sent as is, so the listener only sees an EditGroup for two or more
        // edits.
        onEditRecordedListener.onUndoStateChanged(if (edits.size == 1) edits[0] else EditGroup(edits))
        // A new list is assigned rather than clearing the old one, because the EditGroup just sent
        // holds the old list.
        edits = ArrayList()
    }

    /** Called before the recorded edits are sent to the listener. */
    open fun onFlush() {}

    /**
     * Add an edit to the set of recorded edits if the recorder is currently recording.
     *
     * @param edit The edit to be recorded.
     */
    fun addEdit(edit: T) {
        // Edits arriving while not recording are dropped, not queued.
        if (recording) {
            edits.add(edit)
        }
    }
}
