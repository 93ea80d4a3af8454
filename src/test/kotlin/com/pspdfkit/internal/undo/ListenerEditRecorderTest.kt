/*
 * Checks how ListenerEditRecorder forwards undo edits made between startRecording and
 * finishRecording. Two or more edits become one EditGroup in arrival order, and a single edit is
 * passed on as the same object. Edits made outside a recording, and recordings with no edits,
 * produce nothing. JUnit creates a new instance for each test, so every test starts with a fresh
 * recorder and an empty list.
 */
package com.pspdfkit.internal.undo

import com.pspdfkit.internal.undo.annotations.UndoStateListener
import com.pspdfkit.internal.undo.annotations.ZIndexChange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ListenerEditRecorderTest {
    private val recorded = mutableListOf<UndoEdit>()
    private val recorder = ListenerEditRecorder(UndoStateListener { recorded += it })

    @Test
    fun editsMadeWhileRecordingBecomeOneUndoStep() {
        val first = ZIndexChange(0, 11, 2, 0)
        val second = ZIndexChange(0, 12, 0, 2)

        recorder.startRecording()
        recorder.onUndoStateChanged(first)
        recorder.onUndoStateChanged(second)
        recorder.finishRecording()

        assertEquals(listOf<UndoEdit>(EditGroup(listOf(first, second))), recorded)
    }

    @Test
    fun aSingleEditIsPassedOnAsItIs() {
        val only = ZIndexChange(1, 7, 3, 1)

        recorder.startRecording()
        recorder.onUndoStateChanged(only)
        recorder.finishRecording()

        assertEquals(1, recorded.size)
        // assertSame rather than assertEquals: the single edit must reach the listener neither
        // wrapped nor copied.
        assertSame(only, recorded[0])
    }

    @Test
    fun editsOutsideARecordingAndEmptyRecordingsAreDropped() {
        recorder.onUndoStateChanged(ZIndexChange(0, 1, 1, 0))
        recorder.startRecording()
        recorder.finishRecording()

        assertTrue(recorded.isEmpty())
    }
}
