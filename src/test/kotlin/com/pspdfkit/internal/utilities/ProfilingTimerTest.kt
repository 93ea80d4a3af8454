/*
 * Checks that ProfilingTimer.logTime logs, under its tag, one line naming the timer and the step,
 * followed by the time since start in milliseconds to two decimals.
 */
package com.pspdfkit.internal.utilities

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ProfilingTimerTest {
    @Test
    fun theLoggedTimeShowsTheMilliseconds() {
        ProfilingTimer("load").logTime("pages")

        val line = ShadowLog.getLogsForTag("PSPDF.ProfilingTimer").last().msg
        assertTrue(line, line.matches(Regex("load - pages: \\d+\\.\\d{2} ms \\(since start\\)")))
    }
}
